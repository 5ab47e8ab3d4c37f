package com.lc.ibps.components.quartz;

import com.lc.ibps.base.core.entity.ResultMessage;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.quartz.JobDetail;
import org.quartz.SchedulerException;
import org.quartz.Trigger;

/**
 * 任务和触发器的维护
 * 
 *
 */
public interface ISchedulerPersistence {
	
    /**
     * 添加任务
     * 
     * @param jobName
     * @param jobGroup
     * @param jobClassName
     * @param jobData
     * @param description
     * @return
     * @throws SchedulerException
     */
	public ResultMessage addJob(String jobName, String jobGroup, String jobClassName, Map<String, Object> jobData, String description) throws SchedulerException;
	
    /**
     * 删除任务
     * 
     * @param jobName
     * @param jobGroup
     * @throws SchedulerException
     */
	public void delJob(String jobName, String jobGroup) throws SchedulerException;

    /**
     * 是否存在任务
     * 
     * @param jobName
     * @param jobGroup
     * @return
     * @throws SchedulerException
     */
	public boolean isJobExists(String jobName, String jobGroup) throws SchedulerException;

    /**
     * 根据任务组获取所有任务
     * 
     * @param jobGroup
     * @return
     * @throws SchedulerException
     */
	public List<JobDetail> findJobList(String jobGroup) throws SchedulerException;
	
	/**
	 * 添加触发器
	 * 
	 * @param triggerName
	 * @param triggerGroup
	 * @param jobName
	 * @param cronExpression
	 * @throws SchedulerException
	 * @throws ParseException
	 */
	public void addTrigger(String triggerName, String triggerGroup, String jobName, String cronExpression) throws SchedulerException, ParseException;

    /**
     * 检查触发器是否存在
     * 
     * @param triggerName
     * @param triggerGroup
     * @return
     * @throws SchedulerException
     */
	public boolean isTriggerExists(String triggerName, String triggerGroup) throws SchedulerException;

    /**
     * 获取与任务相关的所有定时器
     * 
     * @param jobName
     * @param jobGroup
     * @return
     * @throws SchedulerException
     */
	public List<Trigger> findTriggersByJob(String jobName, String jobGroup) throws SchedulerException;

    /**
     * 删除定时器
     * 
     * @param triggerName
     * @param triggerGroup
     * @throws SchedulerException
     */
	public void delTrigger(String triggerName, String triggerGroup) throws SchedulerException;

    /**
     * 获取定时器状态
     * 
     * @param triggers
     * @return
     * @throws SchedulerException
     */
	public HashMap<String, Trigger.TriggerState> getTriggerStatus(List<Trigger> triggers) throws SchedulerException;
}
