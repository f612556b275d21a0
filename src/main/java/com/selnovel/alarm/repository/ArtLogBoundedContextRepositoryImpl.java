/*
 * Reads and writes bounded-context rows through the transaction-bound EntityManager held by
 * ResourceFactoryManagerHelper. With @Transactional on the class, each public method opens its own
 * transaction unless the caller already runs one. A save or update is therefore committed when the
 * call returns.
 */
package com.selnovel.alarm.repository;

import com.selnovel.alarm.entities.ArtLogBoundedContext;
import com.selnovel.config.server.helper.ResourceFactoryManagerHelper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class ArtLogBoundedContextRepositoryImpl implements ArtLogBoundedContextRepository {

    @Autowired
    ResourceFactoryManagerHelper entity;

    @Override
    public void save(ArtLogBoundedContext artLogBoundedContext) {
        entity.getResource().persist(artLogBoundedContext);
    }

    @Override
    public void update(ArtLogBoundedContext artLogBoundedContext) {
        // merge copies the state of a detached context onto the stored row, such as one returned
        // by an earlier call whose transaction has ended; the argument itself stays detached.
        entity.getResource().merge(artLogBoundedContext);
    }

    @Override
    public List<ArtLogBoundedContext> findByProjectId(String projectId) {
        String JPQL = "SELECT artLogBoundedContext FROM ArtLogBoundedContext artLogBoundedContext WHERE artLogBoundedContext.projectId = :projectId";
        // Gives an empty list, not null, when the project has no contexts.
        return entity.getResource().createQuery(JPQL, ArtLogBoundedContext.class).setParameter("projectId", projectId).getResultList();
    }

    /**
     * Returns the first context with this prefix, or null when there is none.
     */
    @Override
    public ArtLogBoundedContext findByBoundedContextPrefix(String boundedContextPrefix) {
        String JPQL = "SELECT artLogBoundedContext FROM ArtLogBoundedContext artLogBoundedContext WHERE artLogBoundedContext.boundedContextPrefix = :boundedContextPrefix";
        // setMaxResults(1) keeps duplicate prefixes from failing the lookup; with no ORDER BY,
        // which of them comes back is not fixed.
        List<ArtLogBoundedContext> result = entity.getResource().createQuery(JPQL, ArtLogBoundedContext.class)
                .setParameter("boundedContextPrefix", boundedContextPrefix).setMaxResults(1).getResultList();
        return result.isEmpty() ? null : result.get(0);
    }

    @Override
    public List<ArtLogBoundedContext> findAll() {
        String JPQL = "SELECT artLogBoundedContext FROM ArtLogBoundedContext artLogBoundedContext";
        return entity.getResource().createQuery(JPQL, ArtLogBoundedContext.class).getResultList();
    }
}
