// Stand-in for Firestore's FieldValue: arrayUnion/arrayRemove of elements compared in their mapped (plain map) form.
package com.google.firebase.firestore;

import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FieldValue {
    private final boolean union;
    private final List<Object> elements;

    private FieldValue(boolean union, Object[] elements) {
        this.union = union;
        this.elements = new ArrayList<>();
        for (Object element : elements) {
            this.elements.add(CustomClassMapper.convertToPlainJavaTypes(element));
        }
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(true, elements);
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(false, elements);
    }

    /** The field's new value given its current one; a field that is not an array counts as an empty one. */
    Object apply(Object current) {
        List<Object> result = new ArrayList<>();
        if (current instanceof List) {
            result.addAll((List<?>) current);
        }
        for (Object element : elements) {
            if (!union) {
                result.removeAll(Arrays.asList(element));
            } else if (!result.contains(element)) {
                result.add(CustomClassMapper.convertToPlainJavaTypes(element));
            }
        }
        return result;
    }
}
