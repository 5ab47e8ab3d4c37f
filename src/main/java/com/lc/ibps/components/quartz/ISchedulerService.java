package com.lc.ibps.components.quartz;

import org.quartz.SchedulerException;

/**
 * 
 * 定时器
 * 
 */
public interface ISchedulerService {
	/** 开启定时器 **/
	public void start() throws SchedulerException;

	/** 停止并销毁定时器 **/
	public void shutdown() throws SchedulerException;

	/** 执行任务 **/
	public void executeJob(String jobName, String jobGroup) throws SchedulerException;

	/** 启动定时器 **/
	public boolean runTrigger(String triggerName, String triggerGroupName) throws SchedulerException;

	/** 暂停定时器 **/
	public boolean stopTrigger(String triggerName, String triggerGroupName) throws SchedulerException;

	/** 启动任务 **/
	public boolean runJob(String jobName, String jobGroupName) throws SchedulerException;

	/** 停止任务 **/
	public boolean stopJob(String jobName, String jobGroupName) throws SchedulerException;
	
}
