/*
 * Lookup contract that lists the domains belonging to a given bounded context.
 */
package com.selnovel.alarm.repository;

import com.selnovel.alarm.entities.ArtLogBoundedContext;
import com.selnovel.alarm.entities.ArtLogDomain;

import java.util.List;

public interface ArtLogDomainRepository {

    public List<ArtLogDomain> findByArtLogBoundedContext(ArtLogBoundedContext artLogBoundedContext);
}
