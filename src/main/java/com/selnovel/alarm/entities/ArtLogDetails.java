/*
 * JPA entity for the art_log_details table, with a UUID-generated key, a JPA version column and a
 * separate version number column.
 */
package com.selnovel.alarm.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Version;

@Table(name = "art_log_details")
@Entity
public class ArtLogDetails {

    @Id
    @Column(name = "log_details_pk_id")
    @GeneratedValue(generator = "UUIDGenerator")
    private String logDetailsPkId;


    /**
     * JPA uses this field for optimistic locking: it is incremented on each update and checked
     * against the row; it has no link to versionNumber.
     */
    @Version
    @Column(name = "version_id")
    int versionId;


    @Column(name = "version_number")
    private Integer versionNumber;

    public Integer getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }
}
