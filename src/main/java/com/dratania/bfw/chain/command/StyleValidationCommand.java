package com.dratania.bfw.chain.command;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.FieldList;
import com.dratania.bfw.validation.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

public class StyleValidationCommand extends AbstractValidationCommand {

    /**
     * config is a style bean name, a Map of nested field configs, or a FieldList for repeated
     * rows. A null or empty name, or any other type, leaves data unchanged.
     */
    protected Object doValidation(String fieldPath, Object config, Object data, Context context) throws BfwException {
        if (config == null || config instanceof String) {
            if (config == null || ((String) config).length() == 0) {
                return data;
            }
            String styleName = (String) config;
            Map expresses = null;
            // "amount{max=10;min=1}" selects bean "amount" with parameters max=10 and min=1. Text
            // after '}' is ignored. A '{' at position 0 is not parsed, so the whole string is
            // taken as the bean name.
            int idx = styleName.indexOf('{');
            if (idx > 0) {
                int idx2 = styleName.indexOf('}');
                if (idx2 <= 0) {
                    throw new BfwException("Style_String_is_invalid:" + fieldPath);
                }
                String express = styleName.substring(idx + 1, idx2);
                expresses = splitExpress(express);
                styleName = styleName.substring(0, idx);
            }
            Style style = (Style) getApplicationContext().getBean(styleName);
            return style.validate(fieldPath, data, expresses, context);
        }
        if (config instanceof Map) {
            // An absent section or row is validated as empty, so its fields' styles still apply.
            Map dataMap = data == null ? new HashMap() : (Map) data;
            Map fieldMap = (Map) config;
            Object field, subData;
            StringBuffer path;
            for (Iterator itr = fieldMap.keySet().iterator(); itr.hasNext();) {
                field = itr.next();
                // Paths are joined with dots: "order" and field "id" give "order.id"; an empty
                // root path gives just "id".
                path = new StringBuffer(fieldPath);
                if (fieldPath.length() > 0) {
                    path.append('.');
                }
                path.append(field);
                subData = doValidation(path.toString(), fieldMap.get(field), dataMap.get(field), context);
                dataMap.put(field, subData);
            }
            return data;
        }
        if (config instanceof FieldList) {
            List dataList;
            // A single row is wrapped in a list. The original data is returned, not the wrapper.
            if (!(data instanceof List)) {
                dataList = new ArrayList();
                dataList.add(data);
            } else {
                dataList = (List) data;
            }
            Map fields = ((FieldList) config).getFields();
            int idx = 0;
            for (Iterator itr = dataList.iterator(); itr.hasNext();) {
                Map map = (Map) itr.next();
                // Rows are named by index, e.g. "items[0]". The row maps are updated in place, so
                // the result of this call is not needed.
                String path = fieldPath + "[" + idx + "]";
                doValidation(path, fields, map, context);
                idx++;
            }
            return data;
        }
        return data;
    }

    private Map splitExpress(String exp) {
        if (exp == null || exp.trim().length() == 0) {
            return null;
        }
        Map map = new HashMap(5);
        String[] expressArray = StringUtils.delimitedListToStringArray(exp, ";");
        String express;
        String[] entry;
        for (int i = 0; i < expressArray.length; i++) {
            express = expressArray[i];
            if (express.trim().length() == 0) {
                continue;
            }
            entry = StringUtils.delimitedListToStringArray(express, "=");
            // Each non-blank part must contain '=', or this throws ArrayIndexOutOfBoundsException.
            // For a repeated key the last value wins.
            map.put(entry[0], entry[1]);

        }
        return map;
    }
}
