package com.dratania.bfw.action.support;

import com.dratania.bfw.config.support.ServicesAware;
import com.dratania.bfw.service.Service;

import java.util.Map;

public abstract class AbstractServiceAction extends AbstractJdbcAction implements ServicesAware {

    private Map _serviceMap;

    public void setServices(Map services) {
        _serviceMap = services;
    }

    /**
     * Returns null for an unknown code; throws NullPointerException if setServices has not run.
     */
    public Service getService(String code) {
        return (Service) _serviceMap.get(code);
    }
}
