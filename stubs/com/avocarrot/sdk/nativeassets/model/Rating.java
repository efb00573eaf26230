package com.avocarrot.sdk.nativeassets.model;

/**
 * Stand-in for the Avocarrot SDK's ad rating; the stand-in ads carry none.
 */
public interface Rating {
    double getValue();
}
