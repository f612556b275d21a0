/*
 * Contract for generating application alarm definitions for a list of bounded contexts; it may
 * throw JSONException.
 */
package com.selnovel.alarm.service;

import atg.taglib.json.util.JSONException;

import com.selnovel.alarm.entities.ArtLogBoundedContext;

import java.util.List;

public interface AppLogAlarmGenerationBizService {

    public void generateAppAlarmForAllLogBC(List<ArtLogBoundedContext> artLogBoundedContextList) throws JSONException;
}
