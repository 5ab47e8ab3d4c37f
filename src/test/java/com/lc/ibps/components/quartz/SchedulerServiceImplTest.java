/*
 * Takes one job through adding, triggering, pausing, resuming, running and deleting on the default
 * Quartz scheduler, with a shared latch proving the job really executed.
 */
package com.lc.ibps.components.quartz;

import static org.junit.Assert.*;
import static org.quartz.Trigger.TriggerState.*;

import com.lc.ibps.base.core.entity.ResultMessage;

import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.quartz.*;
import org.quartz.impl.StdSchedulerFactory;

public class SchedulerServiceImplTest {
	static CountDownLatch latch = new CountDownLatch(1);

	public static class CountJob implements Job {
		public void execute(JobExecutionContext context) {
			latch.countDown();
		}
	}

	@Test
	public void jobs() throws Exception {
		SchedulerServiceImpl s = new SchedulerServiceImpl(StdSchedulerFactory.getDefaultScheduler());
		// Class lookup fails first, so the null job data is never used.
		assertEquals(ResultMessage.FAIL, s.addJob("j", "g", "no.Such", null, null).getResult());
		assertEquals(ResultMessage.SUCCESS, s.addJob("j", "g", CountJob.class.getName(), Collections.singletonMap("k", "v"), "d").getResult());
		assertEquals("v", s.findJobList("g").get(0).getJobDataMap().get("k"));
		// A far-future cron keeps the trigger from firing here, so only executeJob can release the
		// latch.
		s.addTrigger("t", "g", "j", "0 0 0 1 1 ? 2099");
		List<Trigger> triggers = s.findTriggersByJob("j", "g");
		assertTrue(s.stopTrigger("t", "g"));
		assertEquals(PAUSED, s.getTriggerStatus(triggers).get("t"));
		// Resuming the job resumes its trigger, so the state returns to NORMAL.
		assertTrue(s.runJob("j", "g"));
		assertEquals(NORMAL, s.getTriggerStatus(triggers).get("t"));
		assertTrue(s.stopJob("j", "g"));
		assertEquals(PAUSED, s.getTriggerStatus(triggers).get("t"));
		assertTrue(s.runTrigger("t", "g"));
		assertEquals(NORMAL, s.getTriggerStatus(triggers).get("t"));
		s.start();
		s.executeJob("j", "g");
		assertTrue(latch.await(10, TimeUnit.SECONDS));
		// The durable job outlives its only trigger, so delJob is still needed.
		s.delTrigger("t", "g");
		assertFalse(s.runTrigger("t", "g"));
		s.delJob("j", "g");
		assertFalse(s.isJobExists("j", "g"));
		s.shutdown();
	}
}
