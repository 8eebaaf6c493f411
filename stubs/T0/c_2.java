// Stand-in for Play services' ModuleInstallResponse (obfuscated T0.c_2): error code, modules already there.
package T0;

public final class c_2 {
    public c_2(int errorCode, boolean alreadyInstalled) {
    }
}
