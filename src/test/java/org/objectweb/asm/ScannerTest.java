/*
 * Builds small class files with ASM's ClassWriter and checks the scanner's verdicts on them.
 * classFile makes a class named Made with one static method whose body a lambda writes; calling
 * wraps a single static call. A passed class comes back unchanged, while interfaces, listed calls,
 * an invokedynamic pointing at one, an unknown opcode and non-class bytes all come back as empty
 * arrays.
 */
package org.objectweb.asm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.function.Consumer;
import org.junit.Test;

public class ScannerTest {
   /** A class that implements the interfaces and whose one method runs the body. */
   private static byte[] classFile(String[] interfaces, Consumer<MethodVisitor> body) {
      // Flag 0 makes the writer compute neither frames nor sizes, so visitMaxs below must give
      // them.
      ClassWriter writer = new ClassWriter(0);
      writer.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, "Made", null, "java/lang/Object", interfaces);
      MethodVisitor method = writer.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, "run", "()V", null, null);
      method.visitCode();
      body.accept(method);
      method.visitInsn(Opcodes.RETURN);
      // Stack 2 covers the bodies used here; locals 0 fits a static method with no arguments.
      method.visitMaxs(2, 0);
      method.visitEnd();
      writer.visitEnd();
      return writer.toByteArray();
   }

   private static byte[] calling(String owner, String name, String desc) {
      return classFile(null, method -> method.visitMethodInsn(Opcodes.INVOKESTATIC, owner, name, desc, false));
   }

   @Test
   public void passesAPlainClass() {
      byte[] plain = classFile(null, method -> {
         method.visitFieldInsn(Opcodes.GETSTATIC, "java/lang/System", "out", "Ljava/io/PrintStream;");
         method.visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/io/PrintStream", "println", "()V", false);
      });
      // A passed class is expected back byte for byte.
      assertArrayEquals(plain, new Scanner().safe(plain));
   }

   @Test
   public void refusesInterfacesForbiddenCallsAndNonClassBytes() {
      Scanner scanner = new Scanner();
      assertEquals(0, scanner.safe(classFile(new String[] {"java/lang/Runnable"}, method -> {})).length);
      assertEquals(0, scanner.safe(calling("java/lang/System", "gc", "()V")).length);
      assertEquals(0, scanner.safe(calling("java/nio/file/Files", "readAllBytes", "(Ljava/nio/file/Path;)[B")).length);
      assertEquals(0, scanner.safe(calling("java/lang/Thread", "yield", "()V")).length);
      // The owner here is the class itself, so this is refused by the Socket return type alone.
      assertEquals(0, scanner.safe(calling("Made", "open", "()Ljava/net/Socket;")).length);
      // The lambda's target is a handle to System.gc, so the forbidden call sits only in the
      // bootstrap arguments.
      assertEquals(0, scanner.safe(classFile(null, method -> method.visitInvokeDynamicInsn("run", "()Ljava/lang/Runnable;",
            new Handle(Opcodes.H_INVOKESTATIC, "java/lang/invoke/LambdaMetafactory", "metafactory",
                  "(Ljava/lang/invoke/MethodHandles$Lookup;Ljava/lang/String;Ljava/lang/invoke/MethodType;"
                        + "Ljava/lang/invoke/MethodType;Ljava/lang/invoke/MethodHandle;Ljava/lang/invoke/MethodType;)"
                        + "Ljava/lang/invoke/CallSite;", false),
            Type.getType("()V"), new Handle(Opcodes.H_INVOKESTATIC, "java/lang/System", "gc", "()V", false),
            Type.getType("()V")))).length);
      assertEquals(0, scanner.safe(classFile(null, method -> method.visitInsn(0xFF))).length); // no such opcode
      assertEquals(0, scanner.safe("not a class file".getBytes()).length);
   }
}
