/*
 * Maps each service constant name to a service type string; UpdateTarget uses the PAYMENT_SERVICE
 * entry to pick its default target type.
 */
package com.lorvemex.coreProcessing.updateTarget;

/**
 * Enumerated type for update service configured
 */
public enum ServiceType {
  PAYMENT_SERVICE("PaymentService"),
  ICC_READER_SERVICE("ICCReaderService");

  private final String targetServiceType;

  private ServiceType(String serviceType) {
    targetServiceType = serviceType;
  }

  public String getTargetServiceType() {
    return targetServiceType;
  }
}
