/*
 * Receives each refreshed FCM token, reports it to the server as ON_NEW_TOKEN and hands it to the
 * attribution helper.
 */
package com.common.kernel.push.firebase;

import androidx.annotation.NonNull;

import com.common.kernel.push.core.Register;
import com.common.kernel.push.core.ReportAction;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.obvelia.attribution.adjust.AdjustUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {
        super();
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        new StringBuilder().append("token: ").append(token);
        // A bare subscribe is enough because registerToken turns every failure into false.
        Register.registerToken(token, ReportAction.ON_NEW_TOKEN).subscribe();
        AdjustUtil.setPushToken(token);
    }
}
