/*
 * Compares two object graphs by value through reflection, descending into arrays, collections,
 * maps and every declared field up the class chain. An IdentityHashMap records which obj1 instance
 * was paired with which obj2, so cycles end instead of recursing forever. An empty RealmList
 * counts as equal to null. deepEquals starts the walk with a fresh map, and deepEqualsVisited does
 * the recursion, using getAllFields and isPrimitiveOrBoxed as helpers.
 */
package app.taskqueue

import io.realm.RealmList
import java.lang.reflect.Field
import java.util.Arrays
import java.util.IdentityHashMap

object DeepEqualityChecker {
    /**
     * 深度比较两个对象的所有字段是否相等
     */
    fun deepEquals(obj1: Any?, obj2: Any?): Boolean {
        return deepEqualsVisited(obj1, obj2, IdentityHashMap())
        }

        /**
         * 处理循环引用的递归比较
         */
        fun deepEqualsVisited(obj1: Any?, obj2: Any?, visited: IdentityHashMap<Any, Any>, isCheckReamList: Boolean= true): Boolean {
            // 相同引用或两者都为null
            if (obj1 === obj2) return true

            // This check runs before the null check, so an empty RealmList on one side still
            // matches null on the other. The flag defaults to true, recursive calls included.
            if(isCheckReamList){
                if ((obj1 is RealmList<*>) && obj1.isEmpty() && (obj2 == null)) return true
                if ((obj2 is RealmList<*>) && obj2.isEmpty() && obj1 == null) return true
            }

            // 有一个为null另一个不为null
            if (obj1 == null || obj2 == null) return false

            // 类型不同
            if (obj1.javaClass != obj2.javaClass) return false

            // 检查循环引用
            if (obj1 !is String && !isPrimitiveOrBoxed(obj1) && visited.containsKey(obj1)) {
                // 如果已经比较过这两个对象，直接返回比较结果
                return visited[obj1] === obj2
            }
            // The pair is recorded before any recursion. Meeting obj1 again, unless it is a String
            // or boxed value compared by equals below, returns true only if it was paired with
            // the same obj2 instance, so a cycle counts as equal without
            // walking it again.
            visited[obj1] = obj2

            // 处理基本类型和包装类
            if (isPrimitiveOrBoxed(obj1)) {
                return obj1 == obj2
            }

            // 处理String特殊情况
            if (obj1 is String && obj2 is String) {
                return obj1 == obj2
            }

            // 处理数组
            if (obj1 is Array<*> && obj2 is Array<*>) {
                if (obj1.size != obj2.size) return false
                return obj1.indices.all { i ->
                    deepEqualsVisited(obj1[i], obj2[i], visited)
                }
            }

            // 处理通用数组（包括基本类型数组）
            if (obj1.javaClass.isArray && obj2.javaClass.isArray) {
                // Wrapping each primitive array in a one-element array lets Arrays.deepEquals
                // compare their contents element by element rather than by reference.
                return Arrays.deepEquals(arrayOf(obj1), arrayOf(obj2))
            }

            // 处理集合类型
            if (obj1 is Collection<*> && obj2 is Collection<*>) {
                if (obj1.size != obj2.size) return false
                // Elements are matched pairwise in iteration order, so two sets holding the same
                // items in a different order compare unequal.
                return obj1.zip(obj2).all { (a, b) ->
                    deepEqualsVisited(a, b, visited)
                }
            }

            // 处理映射类型
            if (obj1 is Map<*,*> && obj2 is Map<*,*>) {
                if (obj1.size != obj2.size) return false
                // The sizes already match, so checking every obj1 key against obj2 covers both
                // maps.
                return obj1.keys.all { key ->
                    obj2.containsKey(key) && deepEqualsVisited(obj1[key], obj2[key], visited)
                }
            }

            // 递归比较所有字段（包括父类字段）
            val fields = getAllFields(obj1.javaClass)
            // Every declared field, static ones included, is made accessible and compared
            // recursively, and the first mismatch stops the walk.
            return fields.all { field ->
                field.isAccessible = true
                val value1 = field.get(obj1)
                val value2 = field.get(obj2)
                deepEqualsVisited(value1, value2, visited)
            }
        }

        /**
         * 获取类及其所有父类的字段
         */
        fun getAllFields(clazz: Class<*>?): List<Field> {
            // Walks the superclasses up to Object, or stops at once for a null class, collecting
            // the declared fields of each.
            return generateSequence(clazz) { it.superclass }
                .takeWhile { it != Any::class.java } // 排除Object类
                .flatMap { it.declaredFields.asSequence() }
                .toList()
        }

        /**
         * 检查对象是否为基本类型或其包装类
         */
        fun isPrimitiveOrBoxed(obj: Any): Boolean {
            // Boxed numbers, Boolean and Char are compared with ==, which calls equals.
            return obj.javaClass.isPrimitive ||
                    obj is Number ||
                    obj is Boolean ||
                    obj is Char
        }
    }
