/*
 * Shadows DexFile for Robolectric: the constructor ignores its file, and entries() returns fully
 * qualified class names gathered from each class-path directory, walked recursively, and each
 * class-path jar whose name does not start with android-all. The list is built on the first
 * entries() call and then shared by all instances.
 */
package com.ralnolor.mmsc.testing;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * Robolectric has no dex: every DexFile lists the classes of the JVM class path instead
 * (what an APK's dex would hold), so ARouter's ClassUtils finds the generated routes.
 * Extends Robolectric's own ShadowDexFile so that its isDexOptNeeded shadow stays in force.
 */
@Implements(DexFile.class)
public class ShadowClasspathDexFile extends ShadowDexFile {
    /**
     * Null until the first entries() call; once set it is never rebuilt.
     */
    private static List<String> classNames;

    /**
     * Opens nothing, so any file name, even one that does not exist, gives an instance that lists
     * the same classes.
     */
    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    private static synchronized List<String> classNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                File f = new File(entry);
                if (f.isDirectory()) {
                    // The root's length plus one drops the root and its separator: under root
                    // /out, /out/a/B.class becomes a/B.class.
                    walk(f, f.getPath().length() + 1, names);
                } else if (f.isFile() && entry.endsWith(".jar") && !f.getName().startsWith("android-all")) {
                    try (ZipFile zip = new ZipFile(f)) {
                        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                            add(e.nextElement().getName(), names);
                        }
                    } catch (IOException ignored) {
                        // not a readable jar: nothing to list
                    }
                }
            }
            classNames = Collections.unmodifiableList(names);
        }
        return classNames;
    }

    private static void walk(File dir, int rootLength, List<String> names) {
        File[] children = dir.listFiles();
        // Null for a directory that cannot be listed; it is skipped.
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) walk(child, rootLength, names);
            else add(child.getPath().substring(rootLength), names);
        }
    }

    private static void add(String path, List<String> names) {
        if (path.endsWith(".class") && !path.endsWith("module-info.class")) {
            // Drops the 6 characters of .class and turns both / (used in jar entries) and the
            // platform separator into dots: a/B$C.class gives a.B$C.
            names.add(path.substring(0, path.length() - 6).replace('/', '.').replace(File.separatorChar, '.'));
        }
    }
}
