/*
 * JPA entity for one application domain, tied many-to-one to its bounded context row through the
 * bounded_context_pk_id column. It has only getters, so Java code reads domains but does not build
 * them; the tests insert them with SQL.
 */
package com.selnovel.alarm.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * One application domain of a bounded context, written into the alarm files with its context.
 */
@Table(name = "art_log_domain")
@Entity
public class ArtLogDomain {

    @Id
    @Column(name = "domain_pk_id")
    @GeneratedValue(generator = "UUIDGenerator")
    private String domainPkId;

    /**
     * Owning side of the link; the domain repository filters on this association, which compares
     * context keys.
     */
    @ManyToOne
    @JoinColumn(name = "bounded_context_pk_id")
    private ArtLogBoundedContext artLogBoundedContext;

    @Column(name = "domain_name")
    private String domainName;

    @Column(name = "domain_id")
    private String domainId;

    @Column(name = "trace")
    private boolean trace;

    @Column(name = "domain_criticality")
    private int domainCriticality;

    public String getDomainName() {
        return domainName;
    }

    public String getDomainId() {
        return domainId;
    }

    public boolean getTrace() {
        return trace;
    }

    public int getDomainCriticality() {
        return domainCriticality;
    }
}
