package org.objectweb.asm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScannerTest {
   /** A class that implements the interfaces and whose one method calls owner.name()V. */
   private static byte[] classFile(String[] interfaces, String owner, String name) {
      ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
      writer.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, "Made", null, "java/lang/Object", interfaces);
      MethodVisitor method = writer.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, "run", "()V", null, null);
      method.visitCode();
      method.visitMethodInsn(Opcodes.INVOKESTATIC, owner, name, "()V", false);
      method.visitInsn(Opcodes.RETURN);
      method.visitMaxs(0, 0);
      method.visitEnd();
      writer.visitEnd();
      return writer.toByteArray();
   }

   @Test
   public void passesAPlainClass() {
      byte[] plain = classFile(null, "java/lang/Thread", "yield");
      assertArrayEquals(plain, new Scanner().safe(plain));
   }

   @Test
   public void refusesInterfacesForbiddenCallsAndNonClassBytes() {
      assertEquals(0, new Scanner().safe(classFile(new String[] {"java/lang/Runnable"}, "java/lang/Thread", "yield")).length);
      assertEquals(0, new Scanner().safe(classFile(null, "java/lang/System", "gc")).length);
      assertEquals(0, new Scanner().safe("not a class file".getBytes()).length);
   }
}
