package com.avocarrot.sdk.mediation;

/**
 * Stand-in for the Avocarrot SDK's load result, as its failure callback reports it.
 */
public enum ResponseStatus {
    INVALID_PLACEMENT
}
