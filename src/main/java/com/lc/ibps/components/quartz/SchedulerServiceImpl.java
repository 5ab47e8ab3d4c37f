/*
 * Manages jobs and cron triggers on an injected Quartz scheduler, which holds all the state, so
 * this class keeps none of its own. Each method turns a name and group into a JobKey or TriggerKey
 * and makes one call on the scheduler. A job must be added before its triggers, because a trigger
 * attaches to an existing job. Nothing runs until start is called. Only addJob reports failure
 * through ResultMessage; other errors propagate as SchedulerException.
 */
package com.lc.ibps.components.quartz;

import com.lc.ibps.base.core.entity.ResultMessage;

import java.text.ParseException;
import java.util.*;

import org.quartz.*;
import org.quartz.impl.matchers.GroupMatcher;

/** Quartz定时器及任务和触发器的维护 **/
public class SchedulerServiceImpl implements ISchedulerService, ISchedulerPersistence {
	private Scheduler scheduler;

	public SchedulerServiceImpl(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	public ResultMessage addJob(String jobName, String jobGroup, String jobClassName, Map<String, Object> jobData, String description) throws SchedulerException {
		try {
			// The class is loaded before the rest of the builder runs, so an unknown name returns
			// FAIL without touching jobData. A class that is not a Job throws ClassCastException
			// instead. storeDurably keeps the job stored while it has no triggers, and
			// replace=false makes a duplicate key fail.
			scheduler.addJob(JobBuilder.newJob(Class.forName(jobClassName).asSubclass(Job.class)).withIdentity(jobName, jobGroup)
					.withDescription(description).usingJobData(new JobDataMap(jobData)).storeDurably().build(), false);
		} catch (ClassNotFoundException e) {
			return new ResultMessage(ResultMessage.FAIL, "任务类不存在：" + jobClassName);
		}
		return new ResultMessage(ResultMessage.SUCCESS, null);
	}

	public void delJob(String jobName, String jobGroup) throws SchedulerException {
		scheduler.deleteJob(new JobKey(jobName, jobGroup));
	}

	public boolean isJobExists(String jobName, String jobGroup) throws SchedulerException {
		return scheduler.checkExists(new JobKey(jobName, jobGroup));
	}

	public List<JobDetail> findJobList(String jobGroup) throws SchedulerException {
		List<JobDetail> list = new ArrayList<>();
		for (JobKey key : scheduler.getJobKeys(GroupMatcher.jobGroupEquals(jobGroup))) {
			list.add(scheduler.getJobDetail(key));
		}
		return list;
	}

	public void addTrigger(String triggerName, String triggerGroup, String jobName, String cronExpression) throws SchedulerException, ParseException {
		// The job is looked up in triggerGroup rather than a separate job group, so the job and
		// its trigger must share one group. An invalid expression throws ParseException before
		// anything is scheduled.
		scheduler.scheduleJob(TriggerBuilder.newTrigger().withIdentity(triggerName, triggerGroup).forJob(jobName, triggerGroup)
				.withSchedule(CronScheduleBuilder.cronSchedule(new CronExpression(cronExpression))).build());
	}

	public boolean isTriggerExists(String triggerName, String triggerGroup) throws SchedulerException {
		return scheduler.checkExists(new TriggerKey(triggerName, triggerGroup));
	}

	public List<Trigger> findTriggersByJob(String jobName, String jobGroup) throws SchedulerException {
		return new ArrayList<>(scheduler.getTriggersOfJob(new JobKey(jobName, jobGroup)));
	}

	public void delTrigger(String triggerName, String triggerGroup) throws SchedulerException {
		scheduler.unscheduleJob(new TriggerKey(triggerName, triggerGroup));
	}

	/**
	 * Keys the map by trigger name only, so triggers with the same name in different groups
	 * overwrite each other and the last one listed wins.
	 */
	public HashMap<String, Trigger.TriggerState> getTriggerStatus(List<Trigger> triggers) throws SchedulerException {
		HashMap<String, Trigger.TriggerState> status = new HashMap<>();
		for (Trigger trigger : triggers) {
			status.put(trigger.getKey().getName(), scheduler.getTriggerState(trigger.getKey()));
		}
		return status;
	}

	public void start() throws SchedulerException {
		scheduler.start();
	}

	public void shutdown() throws SchedulerException {
		scheduler.shutdown();
	}

	public void executeJob(String jobName, String jobGroup) throws SchedulerException {
		scheduler.triggerJob(new JobKey(jobName, jobGroup));
	}

	/**
	 * Returns whether the trigger still exists after resuming, not whether resuming changed
	 * anything. The job methods below work the same way, and pausing or resuming a job applies to
	 * all of its triggers.
	 */
	public boolean runTrigger(String triggerName, String triggerGroupName) throws SchedulerException {
		scheduler.resumeTrigger(new TriggerKey(triggerName, triggerGroupName));
		return isTriggerExists(triggerName, triggerGroupName);
	}

	public boolean stopTrigger(String triggerName, String triggerGroupName) throws SchedulerException {
		scheduler.pauseTrigger(new TriggerKey(triggerName, triggerGroupName));
		return isTriggerExists(triggerName, triggerGroupName);
	}

	public boolean runJob(String jobName, String jobGroupName) throws SchedulerException {
		scheduler.resumeJob(new JobKey(jobName, jobGroupName));
		return isJobExists(jobName, jobGroupName);
	}

	public boolean stopJob(String jobName, String jobGroupName) throws SchedulerException {
		scheduler.pauseJob(new JobKey(jobName, jobGroupName));
		return isJobExists(jobName, jobGroupName);
	}
}
