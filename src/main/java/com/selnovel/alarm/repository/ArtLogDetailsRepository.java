/*
 * Lookup contract that returns the single ArtLogDetails record.
 */
package com.selnovel.alarm.repository;

import com.selnovel.alarm.entities.ArtLogDetails;

public interface ArtLogDetailsRepository {


    public ArtLogDetails findArtLogDetails();
}
