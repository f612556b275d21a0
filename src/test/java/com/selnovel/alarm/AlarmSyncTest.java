/*
 * Runs the alarm sync end to end inside the full application context, pointed at a scratch copy of
 * the web-app folder. Before each test the tables are emptied and appAlarm.xml is copied afresh.
 * Rows are then seeded with plain SQL, and the test drives ReminderTask.run, the generation
 * service or the repositories and checks the file or the rows. The tests share one database and
 * one file, so each relies on setUp and clean running around it.
 */
package com.selnovel.alarm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atg.taglib.json.util.JSONObject;

import com.selnovel.alarm.entities.ArtLogAlarm;
import com.selnovel.alarm.entities.ArtLogBoundedContext;
import com.selnovel.alarm.repository.ArtLogBoundedContextRepository;
import com.selnovel.alarm.repository.ArtLogDetailsRepository;
import com.selnovel.alarm.repository.ArtLogDomainRepository;
import com.selnovel.alarm.service.AppLogAlarmGenerationBizService;
import com.selnovel.alarm.timer.ReminderTask;
import com.selnovel.config.server.helper.ResourceFactoryManagerHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The alarm sync through the real applicationContext.xml, on a copy of the web-app folder under target/.
 */
@SpringJUnitWebConfig(locations = "file:src/main/webapp/WEB-INF/applicationContext.xml", resourcePath = "target/test-webapp")
class AlarmSyncTest {

    static final Path SOURCE = Paths.get("src/main/webapp/WEB-INF/conf");
    /**
     * Must sit under the resourcePath of the class annotation, so the web context resolves
     * WEB-INF/conf to this copy.
     */
    static final Path CONF = Paths.get("target/test-webapp/WEB-INF/conf");
    static final Path ALARMS = CONF.resolve("appAlarm.xml");

    static {
        // Runs when the class loads, before the Spring context is built, so appConfiguration.xml
        // is already in the copied folder; a failed copy surfaces as ExceptionInInitializerError
        // and fails the whole class.
        try {
            Files.createDirectories(CONF);
            Files.copy(SOURCE.resolve("appConfiguration.xml"), CONF.resolve("appConfiguration.xml"), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Autowired ReminderTask reminderTask;
    @Autowired AppLogAlarmGenerationBizService service;
    @Autowired ArtLogBoundedContextRepository contexts;
    @Autowired ArtLogDomainRepository domains;
    @Autowired ArtLogDetailsRepository details;
    @Autowired ResourceFactoryManagerHelper entity;
    @Autowired PlatformTransactionManager transactionManager;
    @Autowired DataSource dataSource;
    JdbcTemplate jdbc;

    @BeforeEach
    void setUp() throws Exception {
        reminderTask.destroy();
        jdbc = new JdbcTemplate(dataSource);
        // Emptying here as well as after each test also clears rows left before the first test
        // ran.
        clean();
        // A fresh appAlarm.xml each time, since run() and the service rewrite this file.
        Files.copy(SOURCE.resolve("appAlarm.xml"), ALARMS, StandardCopyOption.REPLACE_EXISTING);
    }

    @AfterEach
    void clean() {
        // Domains go before contexts because each domain row points at a context through
        // bounded_context_pk_id.
        jdbc.execute("delete from art_log_domain; delete from art_log_bounded_context; delete from art_log_details; delete from art_log_alarm");
    }

    void context(String prefix, String json, String... domainNames) {
        // The prefix doubles as the key, so domain rows can point at the context by its prefix;
        // the project is always p1.
        jdbc.update("insert into art_log_bounded_context (bounded_context_pk_id, project_id, bounded_context_prefix, bounded_context_json) values (?, 'p1', ?, ?)", prefix, prefix, json);
        for (String name : domainNames) {
            // Each name is also the domain key, and its id gets -id appended: "Invoice" gives key
            // Invoice and id Invoice-id, with trace true and criticality 2. A name used twice in
            // one test would clash on the key.
            jdbc.update("insert into art_log_domain (domain_pk_id, bounded_context_pk_id, domain_name, domain_id, trace, domain_criticality) values (?, ?, ?, ?, true, 2)", name, prefix, name, name + "-id");
        }
    }

    void detailsRow(int versionNumber) {
        // The key is "d" plus the number, so detailsRow(4) stores key d4; two calls with one
        // number would clash on the key.
        jdbc.update("insert into art_log_details (log_details_pk_id, version_id, version_number) values (?, 0, ?)", "d" + versionNumber, versionNumber);
    }

    String alarms() throws Exception {
        return new String(Files.readAllBytes(ALARMS), "UTF-8");
    }

    @Test
    void syncWritesContextsWhenVersionDiffers() throws Exception {
        context("BIL", "{\"contextName\":\"Billing\"}", "Invoice", "Payment");
        // A context under prefix aps, which the test expects to be left out along with its domain.
        context("aps", "{\"contextName\":\"Reserved\"}", "Hidden");
        detailsRow(2);
        // Version 2 is meant to differ from the copied file's version;
        // syncLeavesFileWithoutRowOrWithSameVersion relies on version 1 matching it.
        reminderTask.run();
        String file = alarms();
        assertTrue(file.contains("name=\"Billing\" prefix=\"BIL\""), file);
        assertTrue(file.contains("name=\"Invoice\"") && file.contains("name=\"Payment\"") && file.contains("trace=\"true\""), file);
        assertFalse(file.contains("Reserved") || file.contains("Hidden"), file);
        reminderTask.run();
        // split gives 2 pieces when the text occurs once and 3 when it occurs twice, so the second
        // run must not leave two BIL contexts.
        assertEquals(2, alarms().split("prefix=\"BIL\"").length, "a regeneration replaces the context");
    }

    @Test
    void syncSurvivesADatabaseFailure() throws Exception {
        detailsRow(2);
        // Renaming the table makes the context query fail inside run(); the finally block restores
        // it so clean() and later tests find it.
        jdbc.execute("alter table art_log_bounded_context rename to art_log_bounded_context_off");
        try {
            assertDoesNotThrow(reminderTask::run, "an exception out of run() ends the Timer's thread");
        } finally {
            jdbc.execute("alter table art_log_bounded_context_off rename to art_log_bounded_context");
        }
    }

    @Test
    void syncLeavesFileWithoutRowOrWithSameVersion() throws Exception {
        context("BIL", "{\"contextName\":\"Billing\"}", "Invoice");
        // First with no details row at all, then with version 1; both times the file must stay
        // byte for byte the same.
        byte[] before = Files.readAllBytes(ALARMS);
        reminderTask.run();
        assertArrayEquals(before, Files.readAllBytes(ALARMS));
        detailsRow(1);
        reminderTask.run();
        assertArrayEquals(before, Files.readAllBytes(ALARMS));
    }

    @Test
    void generationSkipsReservedPrefixesAndContextsWithoutName() throws Exception {
        for (String prefix : new String[] {"aps", "Obc", "DEF", "aaA"}) {
            // Each of these four prefixes, in exactly this letter case, is expected to be left
            // out.
            context(prefix, "{\"contextName\":\"Reserved" + prefix + "\"}");
        }
        // JSON without a contextName key, expected to be skipped as well.
        context("NON", "{\"name\":\"NoContextName\"}");
        context("BIL", "{\"contextName\":\"Billing\"}", "Invoice");
        // The service is handed the contexts directly, with no details row in place.
        service.generateAppAlarmForAllLogBC(Arrays.asList(contexts.findByBoundedContextPrefix("aps"), contexts.findByBoundedContextPrefix("Obc"),
                contexts.findByBoundedContextPrefix("DEF"), contexts.findByBoundedContextPrefix("aaA"),
                contexts.findByBoundedContextPrefix("NON"), contexts.findByBoundedContextPrefix("BIL")));
        String file = alarms();
        assertTrue(file.contains("prefix=\"BIL\"") && file.contains("name=\"Invoice\""), file);
        assertFalse(file.contains("Reserved") || file.contains("NON"), file);
    }

    @Test
    void boundedContextStoreAndDomains() {
        ArtLogBoundedContext saved = new ArtLogBoundedContext();
        saved.setProjectId("p7");
        saved.setBoundedContextPrefix("INV");
        saved.setBoundedContextJson("{\"contextName\":\"Inventory\"}");
        // Saved through the repository, so its key comes from the UUIDGenerator, while BIL below
        // gets its key from SQL.
        contexts.save(saved);
        context("BIL", "{\"contextName\":\"Billing\"}", "Invoice");
        ArtLogBoundedContext found = contexts.findByBoundedContextPrefix("INV");
        assertEquals("{\"contextName\":\"Inventory\"}", found.getBoundedContextJson());
        // found is detached once the lookup's transaction has ended, so this change reaches the
        // row only through update.
        found.setBoundedContextJson("{\"contextName\":\"Stock\"}");
        contexts.update(found);
        assertEquals("{\"contextName\":\"Stock\"}", contexts.findByProjectId("p7").get(0).getBoundedContextJson());
        assertNull(contexts.findByBoundedContextPrefix("XYZ"));
        assertEquals(2, contexts.findAll().size());
        assertEquals(1, domains.findByArtLogBoundedContext(contexts.findByBoundedContextPrefix("BIL")).size());
        // INV was saved without domains, so the list is empty, not null.
        assertEquals(0, domains.findByArtLogBoundedContext(found).size());
    }

    @Test
    void detailsRowIsNullWithNoneOrTwo() {
        assertNull(details.findArtLogDetails());
        detailsRow(4);
        assertEquals(4, details.findArtLogDetails().getVersionNumber());
        detailsRow(5);
        // With two rows the lookup gives null rather than either one.
        assertNull(details.findArtLogDetails());
    }

    @Test
    void alarmGetsGeneratedKeyAndRendersJson() throws Exception {
        ArtLogAlarm alarm = new ArtLogAlarm();
        alarm.setAlarmId("A1");
        alarm.setSeverity(3);
        alarm.setMessage("disk full");
        alarm.setExceptionClass("java.io.IOException");
        // The test method has no transaction of its own, so persist runs inside one from
        // TransactionTemplate. That transaction commits on return, which lets the plain JDBC count
        // below see the row.
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> entity.getResource().persist(alarm));
        assertNotNull(alarm.getAlarmPkId());
        assertEquals(1, jdbc.queryForObject("select count(*) from art_log_alarm where alarmpkid = ?", Integer.class, alarm.getAlarmPkId()));
        // toJSON must give parseable JSON carrying all four set fields under their field names.
        JSONObject json = new JSONObject(alarm.toJSON());
        assertEquals("A1", json.getString("alarmId"));
        assertEquals(3, json.getInt("severity"));
        assertEquals("disk full", json.getString("message"));
        assertEquals("java.io.IOException", json.getString("exceptionClass"));
    }
}
