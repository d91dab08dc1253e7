/*
 * Holds a city's name, pinyin and numeric type; toString labels the pinyin field "pys".
 */
package city

class City {
    var name: String? = null
    var pinyin: String? = null
    var type = 0

    override fun toString(): String {
        return ("City{" +
                "name='" + name + '\'' +
                ", pys='" + pinyin + '\'' +
                ", type=" + type +
                '}')
    }
}
