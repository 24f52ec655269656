package com.elnetro.app.risk;

/**
 * 风控行为信息
 */
public class RiskInfo {
}
