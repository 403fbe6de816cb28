/*
 * Collects the steps of one named operation and reports them as a single entry through the Monitor
 * service. Each step passes through filterStep before it is appended. reportBase copies the base
 * data, adds the last step's code and passes everything to Monitor.log. The Monitor is looked up
 * on every use, so a missing service is tolerated.
 */
package com.netease.cloudmusic.monitor.trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.monitor.Monitor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import unnamed.CodeProvider;
import unnamed.ServiceFacade;

/**
 * 一些场景下我们需要记录一个操作过程中的步骤轨迹，最后再统一上报，这里使用一个通用的容器来保存这些操作步骤
 *
 * @param <STEP> 步骤对象
 */
public class StepTrace<STEP extends CodeProvider> {

  /**
   * Steps are kept in insertion order, and getSteps hands out this same list, so changes made
   * through it affect what getLastStep returns.
   */
  private final LinkedList<STEP> steps = new LinkedList<>();
  private final String name;
  private String traceId;
  /**
   * 基础数据
   */
  private Map<String, Object> baseData;
  private boolean keepData;
  private int traceType;
  /**
   * 采样率
   */
  private double rate = -1;

  public StepTrace(String name) {
    this.name = name;
    Monitor monitor = MonitorHolder.getMonitor();
    if (monitor != null) {
      // traceId stays null when no Monitor service is registered at construction time.
      traceId = monitor.generateTraceId(name);
    }
  }

  public final void addStep(STEP step) {
    // A subclass can override filterStep to replace a step or to return null, and a null result
    // means nothing is appended.
    STEP filteredStep = filterStep(step);
    if (filteredStep != null) {
      steps.add(filteredStep);
    }
  }

  /**
   * 上报当前轨迹数据
   */
  public final void reportBase() {
    Monitor monitor = MonitorHolder.getMonitor();
    // Reporting works on a fresh copy, so the "code" entry added in logTrace never lands in the
    // stored base data.
    final Map<String, Object> baseData = new HashMap<>();
    if (this.baseData != null && !this.baseData.isEmpty()) {
      baseData.putAll(this.baseData);
    }

    logTrace(monitor, baseData);
  }

  public final void addStepAndReport(STEP step) {
    addStep(step);
    reportBase();
  }

  protected void logTrace(@Nullable Monitor monitor, @NonNull Map<String, Object> baseData) {
    if (monitor == null) {
      return;
    }
    STEP lastStep = getLastStep();
    // An empty trace reports code 1; otherwise the most recently added step's code is sent, so
    // adding steps A then B reports B's code.
    baseData.put("code", lastStep == null ? 1 : lastStep.getCode());

    monitor.log(name, traceType, baseData, keepData, rate);
  }

  @Override
  public String toString() {
    return "Trace{" +
      "name='" + name + '\'' +
      ", id='" + traceId + '\'' +
      ", baseData=" + (baseData == null ? 0 : baseData.size()) +
      ", keepData=" + keepData +
      ", steps=" + steps.size() +
      ", rate=" + rate +
      '}';
  }

  public final String getTraceId() {
    return traceId;
  }

  public final STEP getLastStep() {
    return steps.peekLast();
  }

  public final String getName() {
    return name;
  }

  public final LinkedList<STEP> getSteps() {
    return steps;
  }

  public final int getType() {
    return traceType;
  }

  protected STEP filterStep(@Nullable STEP step) {
    return step;
  }

  public final void setTraceId(String traceId) {
    this.traceId = traceId;
  }

  public final void setType(int type) {
    traceType = type;
  }

  private static class MonitorHolder {
    static Monitor getMonitor() {
      return ServiceFacade.getService(Monitor.class);
    }
  }
}
