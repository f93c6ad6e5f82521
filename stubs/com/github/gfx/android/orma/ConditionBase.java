// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma;

import com.github.gfx.android.orma.function.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shared state of the query builders: the WHERE conditions (ANDed, values kept apart as bind
 * arguments) and the ORDER BY terms. C is the builder's own type, which every condition returns.
 * Constructors must not call getSchema(): subclasses set their schema after super(...).
 */
public abstract class ConditionBase<Model, C extends ConditionBase<Model, C>> {

    protected final OrmaConnection conn;

    private final List<String> conditions = new ArrayList<>();

    private final List<Object> bindArgs = new ArrayList<>();

    /** Filled only by the builders that declare orderBy; copied along with the conditions. */
    protected final List<String> orderTerms = new ArrayList<>();

    protected ConditionBase(OrmaConnection conn) {
        this.conn = conn;
    }

    protected ConditionBase(ConditionBase<Model, ?> other) {
        this.conn = other.conn;
        conditions.addAll(other.conditions);
        bindArgs.addAll(other.bindArgs);
        orderTerms.addAll(other.orderTerms);
    }

    public abstract Schema<Model> getSchema();

    @Override
    public abstract C clone();

    @SuppressWarnings("unchecked")
    protected C self() {
        return (C) this;
    }

    /** {@code column op ?}, with value bound to the placeholder. */
    protected C where(ColumnDef<Model, ?> column, String operator, Object value) {
        conditions.add(column.getQualifiedName() + " " + operator + " ?");
        bindArgs.add(value);
        return self();
    }

    /** A condition without a value; the fragment is " IS NULL" or " IS NOT NULL". */
    protected C where(ColumnDef<Model, ?> column, String fragment) {
        conditions.add(column.getQualifiedName() + fragment);
        return self();
    }

    protected <T> C in(boolean not, ColumnDef<Model, T> column, Collection<T> values) {
        return in(not, column, values, null);
    }

    /**
     * {@code column [NOT] IN (?, ...)}, each value passed through serializer when one is given. An
     * empty list matches no row for IN and every row for NOT IN.
     */
    protected <T> C in(boolean not, ColumnDef<Model, T> column, Collection<T> values, Function1<T, ?> serializer) {
        if (values.isEmpty()) {
            conditions.add(not ? "1" : "0");
            return self();
        }
        StringBuilder sql = new StringBuilder(column.getQualifiedName());
        sql.append(not ? " NOT IN (" : " IN (");
        String separator = "";
        for (T value : values) {
            sql.append(separator).append('?');
            separator = ", ";
            bindArgs.add(serializer != null ? serializer.apply(value) : value);
        }
        sql.append(')');
        conditions.add(sql.toString());
        return self();
    }

    /** Inclusive range. */
    protected C whereBetween(ColumnDef<Model, ?> column, Object lower, Object upper) {
        conditions.add(column.getQualifiedName() + " BETWEEN ? AND ?");
        bindArgs.add(lower);
        bindArgs.add(upper);
        return self();
    }

    /** " WHERE ..." for the conditions so far, or "" when there are none. */
    protected String getWhereClause() {
        if (conditions.isEmpty()) {
            return "";
        }
        StringBuilder sql = new StringBuilder(" WHERE ");
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            sql.append('(').append(conditions.get(i)).append(')');
        }
        return sql.toString();
    }

    /** The values of the WHERE placeholders, in order. */
    protected List<Object> getBindArgs() {
        return new ArrayList<>(bindArgs);
    }

    /** " ORDER BY ..." for the terms so far, or "" when there are none. */
    protected String getOrderByClause() {
        return orderTerms.isEmpty() ? "" : " ORDER BY " + String.join(", ", orderTerms);
    }
}
