/*
 * Lists the domains of one bounded context through the shared EntityManager, in a transaction of
 * its own unless the caller holds one.
 */
package com.selnovel.alarm.repository;

import com.selnovel.alarm.entities.ArtLogBoundedContext;
import com.selnovel.alarm.entities.ArtLogDomain;
import com.selnovel.config.server.helper.ResourceFactoryManagerHelper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class ArtLogDomainRepositoryImpl implements ArtLogDomainRepository {

    @Autowired
    ResourceFactoryManagerHelper entity;

    @Override
    public List<ArtLogDomain> findByArtLogBoundedContext(ArtLogBoundedContext artLogBoundedContext) {
        // Comparing the association to an entity parameter compares keys, so a detached context
        // works; a context with no domains gives an empty list.
        String JPQL = "SELECT artLogDomain FROM ArtLogDomain artLogDomain WHERE artLogDomain.artLogBoundedContext = :artLogBoundedContext";
        return entity.getResource().createQuery(JPQL, ArtLogDomain.class).setParameter("artLogBoundedContext", artLogBoundedContext).getResultList();
    }
}
