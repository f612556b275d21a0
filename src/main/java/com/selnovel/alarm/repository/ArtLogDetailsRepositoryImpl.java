/*
 * Reads the one ArtLogDetails row through an EntityManager taken from the injected helper, inside
 * a Spring-managed transaction.
 */
package com.selnovel.alarm.repository;

import com.selnovel.alarm.entities.ArtLogDetails;
import com.selnovel.config.server.helper.ResourceFactoryManagerHelper;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class ArtLogDetailsRepositoryImpl implements ArtLogDetailsRepository {

    @Autowired
    ResourceFactoryManagerHelper entity;

    @Override
    public ArtLogDetails findArtLogDetails() {
        try {
            System.out.println("in findArtLogDetails");
            EntityManager entityManager = entity.getResource();
            String JPQL = "SELECT artLogDetails FROM ArtLogDetails artLogDetails";
            Query query = entityManager.createQuery(JPQL);
            // getSingleResult needs exactly one row: an empty table raises NoResultException and
            // several rows raise NonUniqueResultException, which the generic catch handles; in
            // both cases the method returns null instead of throwing.
            ArtLogDetails artLogDetails = (ArtLogDetails) query.getSingleResult();
            System.out.println("*************** returning artLogDetails");
            return artLogDetails;
        } catch (NoResultException nre) {
            nre.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
