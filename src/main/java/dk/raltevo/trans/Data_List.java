/*
 * Holds an immutable pair of two strings and is Serializable, so it can go through Java
 * serialization.
 */
package dk.raltevo.trans;

import java.io.Serializable;

public class Data_List implements Serializable {
    private String first;
    private String second;

    public Data_List(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
