/*
 * Turns stored bounded contexts and their domains into application alarm files.
 * generateAppAlarmForAllLogBC skips four reserved prefixes and passes each remaining context to
 * generateAlarmInXml. That method finds the configuration directory, loads the alarm files with a
 * new AlarmManager, adds the context and one app domain per stored domain, and writes the alarms
 * back. Prototype scope gives each lookup of this bean a new instance.
 */
package com.selnovel.alarm.service;

import atg.taglib.json.util.JSONObject;

import com.selnovel.alarm.entities.ArtLogBoundedContext;
import com.selnovel.alarm.entities.ArtLogDomain;
import com.selnovel.alarm.repository.ArtLogBoundedContextRepository;
import com.selnovel.alarm.repository.ArtLogDomainRepository;
import com.spartan.pluggable.logger.alarms.AppDomain;
import com.spartan.pluggable.logger.alarms.BoundedContext;
import com.spartan.pluggable.logger.api.AlarmManager;

import java.io.File;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component
@Scope("prototype")
public class AppLogAlarmGenerationBizServiceImpl implements AppLogAlarmGenerationBizService {

    @Autowired
    private ArtLogBoundedContextRepository artLogBoundedContextRepository;

    @Autowired
    private ArtLogDomainRepository artLogDomainRepository;

    @Autowired
    private ResourceLoader resourceLoader;

    final String FILE_NAME = "appAlarm.xml";

    @Override
    public void generateAppAlarmForAllLogBC(List<ArtLogBoundedContext> artLogBoundedContextList) {
        System.out.println("********** In generateAppAlarmForAllLogBC");
        // Each context needs a non-null prefix; a prefix matching APS, OBC, DEF or AAA in any
        // letter case is skipped, and an empty list does nothing.
        for (ArtLogBoundedContext boundedContext : artLogBoundedContextList) {
            if (!boundedContext.getBoundedContextPrefix().equalsIgnoreCase("APS") && !boundedContext.getBoundedContextPrefix().equalsIgnoreCase("OBC")
                    && !boundedContext.getBoundedContextPrefix().equalsIgnoreCase("DEF") && !boundedContext.getBoundedContextPrefix().equalsIgnoreCase("AAA")) {
                generateAlarmInXml(boundedContext);
            }
        }
    }

    private void generateAlarmInXml(final ArtLogBoundedContext artLogBoundedContext) {
        try {
            System.out.println("************* In generateAlarmInXml()");

            // AlarmManager is given the directory that holds WEB-INF/conf/appConfiguration.xml;
            // getFile throws if that resource is not on the file system, and the catch below then
            // ends the call.
            File appLogConfig = resourceLoader.getResource("WEB-INF/conf/appConfiguration.xml").getFile();
            String filePath = appLogConfig.getAbsoluteFile().getParentFile().getAbsolutePath();
            AlarmManager alarmManager = new AlarmManager(filePath).loadAlarmFiles();
            // The context name comes from the contextName key of the stored JSON text, and the
            // prefix comes from the record itself.
            BoundedContext boundedContext = alarmManager.getAlarmContext().addBoundedContext(new JSONObject(artLogBoundedContext.getBoundedContextJson()).getString("contextName"), artLogBoundedContext.getBoundedContextPrefix());
            List<ArtLogDomain> domainList = artLogDomainRepository.findByArtLogBoundedContext(artLogBoundedContext);
            for (ArtLogDomain domain : domainList) {
                boundedContext.createAppDomain(domain.getDomainName(), domain.getDomainId(),
                        domain.getTrace(), domain.getDomainCriticality(), AppDomain.DEFAULT_LOG_PRIORITIES);
            }
            alarmManager.writeAppAlarms();
            System.out.println("************ DONE ************");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
