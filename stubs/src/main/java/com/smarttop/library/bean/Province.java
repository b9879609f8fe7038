// Replacement for the address picker library's region bean (stubs/): a numeric GB/T 2260 code and a name.
package com.smarttop.library.bean;

public class Province {
    public String code;
    public String name;

    public Province(String[] area) {
        code = area[0];
        name = area[1];
    }
}
