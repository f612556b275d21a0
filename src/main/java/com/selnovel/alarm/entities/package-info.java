/**
 * The "UUIDGenerator" named by the entities' keys: a random UUID, as a string, on persist.
 */
@GenericGenerator(name = "UUIDGenerator", strategy = "uuid2")
package com.selnovel.alarm.entities;

import org.hibernate.annotations.GenericGenerator;
