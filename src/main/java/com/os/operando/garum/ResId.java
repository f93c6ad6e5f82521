/*
 * Shared sentinel value marking a resource id as unset.
 */
package com.os.operando.garum;

public interface ResId {
    int DEFAULT_VALUE = -1 ;
}
