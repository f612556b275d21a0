/*
 * JPA entity for one bounded context of a project: a generated string key, the owning project id,
 * a short prefix and a JSON text. The key has no accessor and the project id has only a setter.
 * The repository's JPQL on projectId still works because the field-level @Id makes JPA use the
 * fields directly.
 */
package com.selnovel.alarm.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "art_log_bounded_context")
@Entity
public class ArtLogBoundedContext {

    /**
     * Callers leave this null; persist fills it from the UUIDGenerator.
     */
    @Id
    @Column(name = "bounded_context_pk_id")
    @GeneratedValue(generator = "UUIDGenerator")
    private String boundedContextPkId;

    @Column(name = "project_id")
    private String projectId;

    @Column(name = "bounded_context_prefix")
    private String boundedContextPrefix;

    /**
     * JSON text holding at least the "contextName" of the context.
     */
    @Column(name = "bounded_context_json", columnDefinition = "text")
    private String boundedContextJson;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getBoundedContextPrefix() {
        return boundedContextPrefix;
    }

    public void setBoundedContextPrefix(String boundedContextPrefix) {
        this.boundedContextPrefix = boundedContextPrefix;
    }

    public String getBoundedContextJson() {
        return boundedContextJson;
    }

    public void setBoundedContextJson(String boundedContextJson) {
        this.boundedContextJson = boundedContextJson;
    }
}
