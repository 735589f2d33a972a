/*
 * Immutable description of one menu entry, an icon resource and a display name, plus a mutable
 * flag that controls whether a tip dot is shown. Instances come only from the nested Builder,
 * whose unset fields default to 0, null and false. The MenuItemName constants hold the names that
 * other code compares against, such as MenusPop looking up the upgrade entry.
 */
package com.common.view.pop.menu;

public class AppMenuItem {

	private int icon;
	private String name;
	private boolean isShowTip;

	/**
	 * An annotation type used only as a holder for string constants; a name here must equal the
	 * item's display name exactly for a name lookup to match.
	 */
	public @interface MenuItemName {
		String ANALYSIS_REMINDER = "Analysis Reminder";
		String PRIVACY = "Privacy";
		String SCAN_FILE = "Scan File";
		String TOS = "Terms Of Service";
		String DROP_FEEDBACK = "Drop Feedback";
		String UPGRADE_APP = "Upgrade App";
		String SHARE_APP = "Share App";
		String RATE_APP = "Rate App";
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public boolean isShowTip() {
		return isShowTip;
	}

	/**
	 * The only setter on a built item, so the tip dot can be toggled after creation.
	 */
	public void setShowTip(boolean showTip) {
		isShowTip = showTip;
	}

	/**
	 * Private, so items can only be created through Builder.build().
	 */
	private AppMenuItem(Builder builder) {
		this.icon = builder.icon;
		this.name = builder.name;
		this.isShowTip=builder.isShowTip;
	}

	public static class Builder {
		private int icon;
		private String name;
		private boolean isShowTip;

		public Builder() {
		}

		public Builder setShowTip(boolean showTip) {
			isShowTip = showTip;
			return this;
		}

		public Builder setIcon(int icon) {
			this.icon = icon;
			return this;
		}

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		/**
		 * Each call creates a new item from the builder's current values, so one builder can
		 * produce several items.
		 */
		public AppMenuItem build() {
			return new AppMenuItem(this);
		}
	}

}
