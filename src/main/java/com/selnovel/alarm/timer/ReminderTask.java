package com.selnovel.alarm.timer;

import atg.taglib.json.util.JSONException;

import com.selnovel.alarm.entities.ArtLogBoundedContext;
import com.selnovel.alarm.entities.ArtLogDetails;
import com.selnovel.alarm.repository.ArtLogBoundedContextRepository;
import com.selnovel.alarm.repository.ArtLogDetailsRepository;
import com.selnovel.alarm.service.AppLogAlarmGenerationBizService;
import com.spartan.pluggable.logger.api.AlarmManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ResourceLoader;

/**
 * This class schedules a task which checks for mismatch in versions of the alarm files and 
 * the artLogDetails in DB. If they are different, then it calls generateAppAlarmForAllLogBC() to regenerate the alarms
 * from the bounded contexts in DB
 */
public class ReminderTask extends TimerTask{
	
	Timer timer = new Timer();
	
	@Autowired
	ArtLogDetailsRepository artLogDetailsRepository;
	@Autowired
	private ArtLogBoundedContextRepository artLogBoundedContextRepository;
	@Autowired
	private AppLogAlarmGenerationBizService appLogAlarmGenerationBizService;
	@Autowired
	ResourceLoader resourceLoader;
	
	@Override
	public void run() {
		System.out.println("************************ In run() method of ReminderTask***********************");
		checkVersionNumber();
	}
	
	@PostConstruct
	public void init() {
		// The same Timer schedules this instance, so each check starts 10 seconds after
		// construction and repeats every 10 seconds on the Timer's single thread; a TimerTask can
		// be scheduled only once, so calling init() again throws IllegalStateException.
		timer.schedule(this, 10000, 10000);
	}
	
	public void destroy() {
		// Cancelling the Timer stops all future runs; a run already in progress finishes.
		timer.cancel();
	}
	
	private void checkVersionNumber(){

		try {
			System.out.println("************ In checkVersionNumber() ************");

			ArtLogDetails artLogDetails = artLogDetailsRepository.findArtLogDetails();
			
			// With no ArtLogDetails row in DB, nothing is compared and no alarms are regenerated.
			if(artLogDetails!=null) {
				// Getting the version number from DB
				
				int versionNumber = artLogDetails.getVersionNumber();
				System.out.println("Version Number from database : "+versionNumber);
				
				// Getting the version number from the alarm files next to appConfiguration.xml
				File appLogConfigFilesPath = resourceLoader.getResource("WEB-INF/conf/appConfiguration.xml").getFile();
				
				System.out.println("**************** appLogConfigFiles is : "+appLogConfigFilesPath);
				// AlarmManager is given the directory holding appConfiguration.xml, so the alarm
				// files are read from that same folder.
				String filePath = appLogConfigFilesPath.getAbsoluteFile().getParentFile().getAbsolutePath();
				System.out.println("********** File path is : "+filePath);
				
				AlarmManager alarmManager = new AlarmManager(filePath).loadAlarmFiles();
				int currentFileVersionNumber = alarmManager.getAlarmContext().getVersion();
				System.out.println("currentFileVersionNumber : "+currentFileVersionNumber);
				// Any difference, higher or lower, triggers a full regeneration from every bounded
				// context in DB, not only an upgrade.
				if(versionNumber!=currentFileVersionNumber) {
					System.out.println("Rewriting xml.....");
					List<ArtLogBoundedContext> artLogBoundedContextList = artLogBoundedContextRepository.findAll();
					appLogAlarmGenerationBizService.generateAppAlarmForAllLogBC(artLogBoundedContextList);
				}
			}
		} catch (IOException ie) {
			ie.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (RuntimeException re) {
			// An unchecked failure, such as the database being unreachable, must not escape run()
			// and end the Timer's thread; the next check runs as scheduled.
			re.printStackTrace();
		}

	}

}
