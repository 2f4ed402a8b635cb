// Stand-in for the absent framework: the JAXB annotation reader that honours LorvemexAnnotationReaderFieldInfo.
package com.lorvemex.core.xml;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import com.sun.xml.bind.v2.model.annotation.Locatable;
import com.sun.xml.bind.v2.model.annotation.RuntimeAnnotationReader;
import com.sun.xml.bind.v2.model.annotation.RuntimeInlineAnnotationReader;
import com.sun.xml.bind.v2.model.core.ErrorHandler;

/** Reads annotations as JAXB does, except that a field's LorvemexAnnotationReaderFieldInfo gives its type adapter. */
@SuppressWarnings("rawtypes")
public class LorvemexAnnotationReader implements RuntimeAnnotationReader {
    private final RuntimeInlineAnnotationReader reader = new RuntimeInlineAnnotationReader();

    private static XmlJavaTypeAdapter typeAdapter(Field field) {
        LorvemexAnnotationReaderFieldInfo info = field.getAnnotation(LorvemexAnnotationReaderFieldInfo.class);
        return info == null ? null : info.typeAdapter();
    }

    public <A extends Annotation> A getFieldAnnotation(Class<A> type, Field field, Locatable pos) {
        XmlJavaTypeAdapter adapter = type == XmlJavaTypeAdapter.class ? typeAdapter(field) : null;
        return adapter != null ? type.cast(adapter) : reader.getFieldAnnotation(type, field, pos);
    }

    public boolean hasFieldAnnotation(Class<? extends Annotation> type, Field field) {
        return type == XmlJavaTypeAdapter.class && typeAdapter(field) != null || reader.hasFieldAnnotation(type, field);
    }

    public Annotation[] getAllFieldAnnotations(Field field, Locatable pos) {
        Annotation[] all = reader.getAllFieldAnnotations(field, pos);
        XmlJavaTypeAdapter adapter = typeAdapter(field);
        if (adapter == null) {
            return all;
        }
        Annotation[] withAdapter = Arrays.copyOf(all, all.length + 1);
        withAdapter[all.length] = adapter;
        return withAdapter;
    }

    public void setErrorHandler(ErrorHandler errorHandler) { reader.setErrorHandler(errorHandler); }

    public boolean hasClassAnnotation(Class clazz, Class<? extends Annotation> type) { return reader.hasClassAnnotation(clazz, type); }

    public <A extends Annotation> A getMethodAnnotation(Class<A> type, Method getter, Method setter, Locatable pos) {
        return reader.getMethodAnnotation(type, getter, setter, pos);
    }

    public boolean hasMethodAnnotation(Class<? extends Annotation> type, String property, Method getter, Method setter, Locatable pos) {
        return reader.hasMethodAnnotation(type, property, getter, setter, pos);
    }

    public Annotation[] getAllMethodAnnotations(Method method, Locatable pos) { return reader.getAllMethodAnnotations(method, pos); }

    public <A extends Annotation> A getMethodAnnotation(Class<A> type, Method method, Locatable pos) {
        return reader.getMethodAnnotation(type, method, pos);
    }

    public boolean hasMethodAnnotation(Class<? extends Annotation> type, Method method) { return reader.hasMethodAnnotation(type, method); }

    public <A extends Annotation> A getMethodParameterAnnotation(Class<A> type, Method method, int index, Locatable pos) {
        return reader.getMethodParameterAnnotation(type, method, index, pos);
    }

    public <A extends Annotation> A getClassAnnotation(Class<A> type, Class clazz, Locatable pos) { return reader.getClassAnnotation(type, clazz, pos); }

    public <A extends Annotation> A getPackageAnnotation(Class<A> type, Class clazz, Locatable pos) { return reader.getPackageAnnotation(type, clazz, pos); }

    public Type getClassValue(Annotation annotation, String name) { return reader.getClassValue(annotation, name); }

    public Type[] getClassArrayValue(Annotation annotation, String name) { return reader.getClassArrayValue(annotation, name); }
}
