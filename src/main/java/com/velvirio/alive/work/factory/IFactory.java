/*
 * Contract for producing the list of works that match a given flag.
 */
package com.velvirio.alive.work.factory;

import androidx.annotation.NonNull;

import com.velvirio.alive.work.work.IWork;

import java.util.List;

public interface IFactory {
     @NonNull
     List<IWork> create(int flag);
}
