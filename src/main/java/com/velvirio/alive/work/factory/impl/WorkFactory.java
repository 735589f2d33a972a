/*
 * Builds the works for a flag by creating an instance of every class in the configuration's
 * supported works. It keeps those whose own workFlag passes FlagUtil.supportFlag against the
 * requested flag. Each call creates fresh instances, so their running state is not shared between
 * calls.
 */
package com.velvirio.alive.work.factory.impl;

import androidx.annotation.NonNull;

import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.core.AliveManager;
import com.velvirio.alive.work.factory.IFactory;
import com.velvirio.alive.work.work.IWork;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.FlagUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkFactory implements IFactory {
    public static final String TAG = "PU@Alive#WorkFactory";

    @NonNull
    @Override
    public List<IWork> create(int flag) {
        if (AliveConfiguration.loggable) {
            Logger.d(TAG, "WorkFactory.create: " + flag);
        }
        List<IWork> streams = new ArrayList<>();
        // Classes are created through their no-argument constructor. A class that cannot be
        // instantiated is logged and skipped, while one that does not implement IWork throws from
        // the cast.
        for (Class workClzz : AliveManager.getInstance().getConfiguration().getSupportWorks()) {
            try {
                IWork work = (IWork) workClzz.newInstance();
                if (FlagUtil.supportFlag(work.workFlag(), flag)) {
                    streams.add(work);
                }
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
        // The list is empty when no class matches.
        return streams;
    }
}
