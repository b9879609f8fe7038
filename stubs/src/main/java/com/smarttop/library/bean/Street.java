// Replacement for the address picker library's region bean (stubs/): a numeric GB/T 2260 code and a name.
package com.smarttop.library.bean;

public class Street {
    public String code;
    public String name;
}
