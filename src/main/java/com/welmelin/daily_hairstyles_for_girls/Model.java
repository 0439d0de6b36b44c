/*
 * Keeps the three values in package-visible fields, which callers such as the database tests read
 * directly; only nb has a getter.
 */
package com.welmelin.daily_hairstyles_for_girls;

/**
 * One row of the styles table: the raw video's name, its name_co and its number nb.
 */
public class Model {
    String name;
    String name_co;
    int nb;

    public Model(String name, String name_co, int nb) {
        this.name = name;
        this.name_co = name_co;
        this.nb = nb;
    }

    public int getNbr() {
        return nb;
    }
}
