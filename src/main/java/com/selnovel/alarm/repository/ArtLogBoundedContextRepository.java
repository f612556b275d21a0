/*
 * Persistence contract for bounded context records: save or update one record, list all records or
 * those of a project id, and find one record by its bounded context prefix.
 */
package com.selnovel.alarm.repository;

import com.selnovel.alarm.entities.ArtLogBoundedContext;

import java.util.List;

public interface ArtLogBoundedContextRepository {

    public void save(ArtLogBoundedContext artLogBoundedContext);

    public void update(ArtLogBoundedContext artLogBoundedContext);

    public List<ArtLogBoundedContext> findByProjectId(String projectId);

    public ArtLogBoundedContext findByBoundedContextPrefix(String boundedContextPrefix);

    public List<ArtLogBoundedContext> findAll();
}
