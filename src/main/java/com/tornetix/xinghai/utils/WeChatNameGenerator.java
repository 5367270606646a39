/*
 * Builds a fixed pool of 50 distinct random display names once, when the class is first loaded,
 * and then serves random picks from it. generateNames mixes six patterns drawn from the word
 * tables below. getRandomNames returns a shuffled slice of the pool and getRandomName a single
 * entry. The pool and the shared Random are the only state, and the pool is not changed after the
 * static block.
 */
package com.tornetix.xinghai.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WeChatNameGenerator {
    
    // 常见姓氏
    private static final String[] SURNAMES = {
        "张", "王", "李", "赵", "陈", "刘", "杨", "黄", "周", "吴", "徐", "孙", 
        "胡", "朱", "高", "林", "何", "郭", "马", "罗"
    };
    
    // 常见名字字符
    private static final String[] COMMON_CHARS = {
        "文", "华", "明", "志", "建", "东", "小", "云", "阳", "平", "子", "晨",
        "天", "思", "佳", "美", "雨", "泽", "宇", "涵"
    };
    
    // 有趣的昵称前缀
    private static final String[] NICK_PREFIX = {
        "一个", "会", "爱", "想", "懒懒的", "笑着", "沉默的", "傻傻的", "孤独的", 
        "执着的", "随心", "简单", "淡然", "清风", "微笑", "暖暖", "安静的",
        "倔强的", "温柔的", "可爱的"
    };
    
    // 有趣的昵称后缀
    private static final String[] NICK_SUFFIX = {
        "男孩", "女孩", "少年", "精灵", "天使", "精灵", "公主", "王子", "猫咪",
        "人", "路人", "青年", "少女", "宝贝", "小丸子", "小仙女", "小王子",
        "吃货", "小可爱", "小朋友"
    };
    
    // 英文名
    private static final String[] ENGLISH_NAMES = {
        "Jack", "Tom", "Amy", "Lucy", "Mike", "James", "Linda", "Mary",
        "Tony", "David", "Kevin", "Jenny", "Lisa", "Rose", "Peter",
        "Alex", "Emma", "Lily", "John", "Sam"
    };
    
    // 年份
    private static final String[] YEARS = {
        "92", "93", "94", "95", "96", "97", "98", "99", "00", "01", "02",
        "03", "04", "05", "06", "07", "08", "09", "10", "11"
    };
    
    /**
     * Filled only by the static initializer; after that every read sees exactly 50 unique strings.
     */
    private static final List<String> generatedNames = new ArrayList<>();
    private static final Random random = new Random();
    
    static {
        // 生成50个不重复的名字
        generateNames();
    }
    
    private static void generateNames() {
        // Duplicates are drawn and discarded rather than counted, so the loop runs until 50
        // distinct names exist; the surname-plus-character pattern alone offers 400 combinations,
        // so the target is reachable.
        while (generatedNames.size() < 50) {
            String name;
            // Values 0 to 4 select the patterns below and 5 falls to default, so each pattern has
            // a one-in-six chance per draw.
            int type = random.nextInt(6);
            
            switch (type) {
                case 0:
                    // 姓氏 + 名字
                    String surname = SURNAMES[random.nextInt(SURNAMES.length)];
                    String char1 = COMMON_CHARS[random.nextInt(COMMON_CHARS.length)];
                    name = surname + char1;
                    break;
                case 1:
                    // 有趣的昵称
                    String prefix = NICK_PREFIX[random.nextInt(NICK_PREFIX.length)];
                    String suffix = NICK_SUFFIX[random.nextInt(NICK_SUFFIX.length)];
                    name = prefix + suffix;
                    break;
                case 2:
                    // 英文名
                    name = ENGLISH_NAMES[random.nextInt(ENGLISH_NAMES.length)];
                    break;
                case 3:
                    // 姓氏 + 名字 + 年份
                    String sn = SURNAMES[random.nextInt(SURNAMES.length)];
                    String cn = COMMON_CHARS[random.nextInt(COMMON_CHARS.length)];
                    String year = YEARS[random.nextInt(YEARS.length)];
                    name = sn + cn + year;
                    break;
                case 4:
                    // 英文名 + 数字
                    String eng = ENGLISH_NAMES[random.nextInt(ENGLISH_NAMES.length)];
                    // num spans 100 to 999 and is always three digits, giving names like Tom100 or
                    // Amy999.
                    int num = 100 + random.nextInt(900);
                    name = eng + num;
                    break;
                default:
                    // 单独的昵称前缀或后缀
                    if (random.nextBoolean()) {
                        name = NICK_PREFIX[random.nextInt(NICK_PREFIX.length)];
                    } else {
                        name = NICK_SUFFIX[random.nextInt(NICK_SUFFIX.length)];
                    }
                    break;
            }
            
            // 避免重复
            if (!generatedNames.contains(name)) {
                generatedNames.add(name);
            }
        }
    }
    
    public static List<String> getRandomNames(int count) {
        // Shuffles a copy so the shared pool keeps its order, and the result is a subList view of
        // that copy. A count above 50 is capped at 50, while a negative count makes subList throw
        // IllegalArgumentException.
        List<String> shuffled = new ArrayList<>(generatedNames);
        Collections.shuffle(shuffled, random);
        return shuffled.subList(0, Math.min(count, shuffled.size()));
    }
    
    public static String getRandomName() {
        // The pool is never empty after class loading, so nextInt always gets a positive bound.
        return generatedNames.get(random.nextInt(generatedNames.size()));
    }
}
