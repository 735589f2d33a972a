// Stand-in for ik.mf.ik.ik.ik.mf (a list adapter type of a private, obfuscated search-ad SDK; not served). The app
// only declares a field of this type.
package ik.mf.ik.ik.ik;

public class mf {
}
