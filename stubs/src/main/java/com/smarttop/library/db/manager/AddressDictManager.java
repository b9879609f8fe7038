// Replacement for the address picker library's region database type (stubs/): the app only declares a field of
// it; the regions come from AddressSelector's bundled file.
package com.smarttop.library.db.manager;

public class AddressDictManager {
}
