package com.selnovel.config.server.helper;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Component;

/**
 * Hands the repositories the container's EntityManager, bound to the current transaction.
 */
@Component
public class ResourceFactoryManagerHelper {

    /**
     * A shared proxy: each call reaches the EntityManager of the calling thread's transaction.
     */
    @PersistenceContext
    private EntityManager entityManager;

    public EntityManager getResource() {
        return entityManager;
    }
}
