package com.velvirio.core;

public final class R {
	public static final class layout {
		public static final int notification_static_service_default_notification = 2131558964;
	}

	public static final class id {
		public static final int statusbarutil_fake_status_bar_view = 2131363783;
		public static final int statusbarutil_translucent_view = 2131363784;
	}

	public static final class string {
		public static final int app_name = 2131951720;
		public static final int notification_static_content = 2131952251;
	}
}
