// Stand-in for the absent framework: evaluates EL over process data (a served EL implementation does the work).
package com.lorvemex.core.el;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import jakarta.el.ELContext;
import jakarta.el.ELResolver;
import jakarta.el.ExpressionFactory;
import jakarta.el.StandardELContext;
import java.util.ArrayList;
import java.util.List;

/**
 * Data items are EL variables under their dotted names: ${lorvemex.coreUI.DeviceId} is the item
 * "lorvemex.coreUI.DeviceId". A plain name (no ${...}) is taken as such a variable.
 */
public class ApplicationProcessELEvaluator implements IApplicationProcessELEvaluator {
    private final ExpressionFactory factory;
    private final List<IApplicationProcessData> data = new ArrayList<>();

    public ApplicationProcessELEvaluator() { this(null); }

    public ApplicationProcessELEvaluator(Object expressionFactory) {
        factory = expressionFactory instanceof ExpressionFactory ? (ExpressionFactory) expressionFactory : ExpressionFactory.newInstance();
    }

    public void addInputData(IApplicationProcessData inputData) { data.add(0, inputData); }

    public Object evaluateVariableOrExpression(String expression, String expectedType) {
        StandardELContext context = new StandardELContext(factory);
        context.addELResolver(new DataResolver());
        String el = ELUtils.isExpression(expression) ? expression : "${" + expression + "}";
        return factory.createValueExpression(context, el, typeOf(expectedType)).getValue(context);
    }

    private static Class<?> typeOf(String typeName) {
        try {
            return typeName == null ? Object.class : Class.forName(typeName);
        } catch (ClassNotFoundException e) {
            return Object.class;
        }
    }

    /** A dotted name not yet complete, e.g. "lorvemex.coreUI" on the way to "lorvemex.coreUI.DeviceId". */
    private static final class Prefix {
        final String name;
        Prefix(String name) { this.name = name; }
    }

    private final class DataResolver extends ELResolver {
        @Override
        public Object getValue(ELContext context, Object base, Object property) {
            if ((base != null && !(base instanceof Prefix)) || property == null)
                return null;
            String name = base == null ? property.toString() : ((Prefix) base).name + "." + property;
            boolean prefix = false;
            for (IApplicationProcessData items : data) {
                for (IApplicationProcessDataType type : items) {
                    if (type.getName().equals(name)) {
                        context.setPropertyResolved(base, property);
                        return items.get(type);
                    }
                    prefix |= type.getName().startsWith(name + ".");
                }
            }
            if (prefix || base != null) {
                context.setPropertyResolved(base, property);
                return prefix ? new Prefix(name) : null;
            }
            return null;
        }

        @Override
        public Class<?> getType(ELContext context, Object base, Object property) { return null; }

        @Override
        public void setValue(ELContext context, Object base, Object property, Object value) { }

        @Override
        public boolean isReadOnly(ELContext context, Object base, Object property) { return true; }

        @Override
        public Class<?> getCommonPropertyType(ELContext context, Object base) { return String.class; }
    }
}
