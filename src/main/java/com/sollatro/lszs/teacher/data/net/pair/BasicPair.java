/*
 * Mutable name and value string pair with getters, setters and a toString for logging.
 */
package com.sollatro.lszs.teacher.data.net.pair;

/**
 * 基本键值对
 */

public class BasicPair {

    private String name = "";
    private String value = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Values are stored as given; passing null replaces the empty-string defaults.
     */
    public BasicPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        // Example: name "id" and value "7" print as BasicPair{name='id', value='7'}.
        return "BasicPair{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
