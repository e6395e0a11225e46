/*
 * Screens a class file's bytes before they are used: safe returns the input array unchanged only
 * when it starts with the class file magic number, parses through getNode, has a superclass unless
 * it is java/lang/Object, and passes check. Every other outcome, including any exception, yields
 * an empty array. check walks every instruction of every method and stops at the first call, field
 * access, dynamic call, constant or type reference that its own rules or isForbiddenClass reject.
 * isForbiddenClass works on slash-separated names and converts dotted ones to that form first.
 */
package org.objectweb.asm;

import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;

public class Scanner {
    public byte[] safe(byte[] arr) {
        // only accept data that starts with the class file magic number
        if(arr.length >= 4 && String.format("%02X%02X%02X%02X", arr[0], arr[1], arr[2], arr[3]).toLowerCase().equals("cafebabe")) {
            try {
                ClassNode cn = getNode(arr);
                if(cn == null) return new byte[0];
                // Only java/lang/Object may lack a superclass, so any other class with a null
                // superName is refused.
                if(!cn.name.equals("java/lang/Object") && cn.superName == null) return new byte[0];

                if (check(cn, arr)) return arr;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return new byte[0];
    }

    /**
     * Returns true only if no rule matches; the first match returns false at once, so later
     * instructions and methods are not scanned.
     */
    public boolean check(ClassNode classNode, byte[] arr) {
        // A class that implements any interface is refused outright.
        if (classNode.interfaces != null && !classNode.interfaces.isEmpty()){
            arr = new byte[0];
            return false;
        }

        if (isForbiddenClass(classNode.superName)){
            arr = new byte[0];
            return false;
        }

        for (MethodNode mn : classNode.methods) {
            // Return types come back dotted, such as java.io.File, and primitive names such as
            // void or int never match a prefix.
            if(isForbiddenClass(Type.getReturnType(mn.desc).getClassName())) {
                arr = new byte[0];
                return false;
            }

            for(AbstractInsnNode i : mn.instructions.toArray()) {

                if (i instanceof MethodInsnNode){
                    MethodInsnNode call = (MethodInsnNode) i;
                    // Calls on java/lang/System pass only for currentTimeMillis and nanoTime, and
                    // calls on java/io/PrintStream pass only for println. These tests come before
                    // the owner check because isForbiddenClass would reject both owners, with
                    // PrintStream matching the java/io prefix. Any other call is judged by its
                    // owner, then its return type, then each argument type.
                    if(call.owner.startsWith("java/lang/System")? !(call.name.equals("currentTimeMillis") || call.name.equals("nanoTime")) :
                            call.owner.startsWith("java/io/PrintStream") ? !(call.name.equals("println"))  : isForbiddenClass(call.owner)) {
                        arr = new byte[0];
                        return false;
                    } else if(isForbiddenClass(Type.getReturnType(call.desc).getClassName())) {
                        arr = new byte[0];
                        return false;
                    } else for(Type t : Type.getArgumentTypes(call.desc)) {
                        if(isForbiddenClass(t.getClassName())) {
                            arr = new byte[0];
                            return false;
                        }
                    }
                }

                if (i instanceof FieldInsnNode){
                    FieldInsnNode field = (FieldInsnNode) i;
                    // On System, only the out field is allowed; any other field is judged first by
                    // its owner and then by the type in its descriptor.
                    if(field.owner.startsWith("java/lang/System") ? !(field.name.equals("out")) :
                            isForbiddenClass(field.owner)) {
                        arr = new byte[0];
                        return false;
                    } else if(field.owner.startsWith("java/lang/System") ? !(field.name.equals("out")) :
                            isForbiddenClass(Type.getType(field.desc).getClassName())) {
                        arr = new byte[0];
                        return false;
                    }
                }

                if (i instanceof InvokeDynamicInsnNode){
                    InvokeDynamicInsnNode call = (InvokeDynamicInsnNode) i;
                    // Only bootstraps from LambdaMetafactory.metafactory are accepted; any other
                    // bootstrap, or none at all, is refused.
                    if (call.bsm == null) {
                        arr = new byte[0];
                        return false;
                    } else if (!call.bsm.getOwner().equals("java/lang/invoke/LambdaMetafactory") || !call.bsm.getName().equals("metafactory")){
                        arr = new byte[0];
                        return false;
                    }
                    for (Object arg : call.bsmArgs) {
                        // a method reference's target runs as if it were called here
                        if (arg instanceof Handle && isForbiddenClass(((Handle) arg).getOwner())) {
                            arr = new byte[0];
                            return false;
                        }
                    }
                }

                if (i instanceof LdcInsnNode){
                    LdcInsnNode ldc = (LdcInsnNode) i;
                    // A Type constant covers class literals and method types, so both are refused
                    // together with method handle constants.
                    if(ldc.cst instanceof Type || (ldc.cst instanceof Handle) ) {
                        arr = new byte[0];
                        return false;
                    }
                }

                if (i instanceof TypeInsnNode){
                    TypeInsnNode type = (TypeInsnNode) i;
                    // For new, checkcast and instanceof the desc is an internal name such as
                    // java/io/File, which is checked directly against the prefixes.
                    if(isForbiddenClass(type.desc)) {
                        arr = new byte[0];
                        return false;
                    }
                }

            }
        }

        return true;
    }

    /**
     * Matches by prefix, so java/lang/Class also catches java/lang/ClassLoader and
     * java/lang/Thread catches java/lang/ThreadLocal. VirtualMachine is matched anywhere in the
     * name.
     */
    public static boolean isForbiddenClass(String c) {
        c = c.replace('.', '/'); // Type.getClassName() gives dotted names
        if (c.startsWith("sun/")) return true;
        if (c.startsWith("com/sun/")) return true;
        if (c.startsWith("com/oracle/")) return true;
        if (c.startsWith("java/net")) return true;
        if (c.startsWith("java/io")) return true;
        if (c.startsWith("java/nio/file")) return true;
        if (c.startsWith("java/nio/channels")) return true;
        if (c.startsWith("javax/net")) return true;
        if (c.startsWith("org/apache")) return true;
        if (c.startsWith("com/google")) return true;
        if (c.startsWith("club/minnced")) return true;
        if (c.startsWith("io/netty")) return true;
        if (c.startsWith("org/lwjgl")) return true;
        if (c.startsWith("java/lang/management")) return true;
        if (c.startsWith("java/lang/invoke")) return true;
        if (c.startsWith("java/lang/reflect")) return true;
        if (c.startsWith("java/lang/instrument")) return true;
        if (c.startsWith("java/lang/Class")) return true;
        if (c.startsWith("java/lang/System")) return true;
        if (c.startsWith("java/lang/Thread")) return true;
        if (c.contains("VirtualMachine")) return true;
        if (c.startsWith("java/awt")) return true;
        return c.startsWith("java/lang/Runtime") ||
                c.startsWith("java/lang/Process") ||
                c.startsWith("java/lang/SecurityManager");
    }

    /**
     * Parses with frames expanded first and, if that throws, tries again while skipping debug
     * information and frames. A null result means neither pass succeeded, and safe turns that into
     * an empty array.
     */
    public static ClassNode getNode(byte[] bytes) {
        ClassReader cr = new ClassReader(bytes);
        ClassNode cn = new ClassNode();
        try {
            cr.accept(cn, ClassReader.EXPAND_FRAMES);
        } catch (Exception e) {
            // retry with different parsing flags
            try {
                cr.accept(cn, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            } catch (Exception ignored) {
                return null; // a half-read class would be checked only in part
            }
        }
        cr = null;
        return cn;
    }
}
