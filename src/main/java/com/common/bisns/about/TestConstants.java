/*
 * Holds three sample push-message payloads as JSON text for manual notification testing.
 * PUSH_MSG_JSON_ALL is a whole response envelope, with a status code, a message, a ttl and a
 * resultMap that contains a userInfo block and a messages array. PUSH_MSG_JSON_MACHINE is the
 * single message object from that array, and PUSH_MSG_JSON_MANUAL is a second message with richer
 * data. AboutIDActivity parses the last two straight into PullMessage with fastjson, so those two
 * have to stay the shape of one message rather than the envelope.
 */
package com.common.bisns.about;

/**
 * Used only as a holder of constants: every field declared in an interface is implicitly public,
 * static and final, so callers read these values through the interface name, as in
 * TestConstants.PUSH_MSG_JSON_MACHINE.
 */
public interface TestConstants {

    /**
     * The messages array holds one message whose fields match PUSH_MSG_JSON_MACHINE one for one,
     * so a change to one sample's message is not reflected in the other. Times appear in two
     * units: first_open_time and responseTime have ten digits, while pushTime, expireTime and
     * push_time have thirteen. The expiry is exactly one day after the push: 1680247975000 minus
     * 1680161575000 is 86400000, which is 24 × 60 × 60 × 1000.
     */
    String PUSH_MSG_JSON_ALL = "{\n" +
            "    \"code\": 1000,\n" +
            "    \"message\": \"1000\",\n" +
            "    \"ttl\": 1,\n" +
            "    \"resultMap\": {\n" +
            "        \"userInfo\": {\n" +
            "            \"countryCode\": \"NG\",\n" +
            "            \"language\": \"en\",\n" +
            "            \"mirror\": 0,\n" +
            "            \"first_open_time\": 1680161575\n" +
            "        },\n" +
            "        \"messages\": [\n" +
            "            {\n" +
            "                \"task\": \"3086\",\n" +
            "                \"messageType\": 0,\n" +
            "                \"style\": 1,\n" +
            "                \"title\": \"[\uD83D\uDE01Hot List！]\",\n" +
            "                \"content\": \"Zoom introduces latest feature aimed at Late-Comers\",\n" +
            "                \"icon\": \"\",\n" +
            "                \"bigImg\": \"https://cdn.pictures.example/office/image/467ee1c41dd1d6036de8e60acd8076e7.jpg?x-oss-process=style/push_big_webp_639_360\",\n" +
            "                \"smallImg\": \"https://cdn.pictures.example/office/image/467ee1c41dd1d6036de8e60acd8076e7.jpg?x-oss-process=style/push_small_webp_426_240\",\n" +
            "                \"color\": \"\",\n" +
            "                \"link\": \"office://com.prilaria.pdf.filereader/browser?url=https%3A%2F%2Fcdn.articles.example%2Fstatic%2Foffice%2Findex.html%23%2Farticle%3Fid%3D3086\",\n" +
            "                \"sound\": 0,\n" +
            "                \"pushTime\": 1680161575000,\n" +
            "                \"expireTime\": 1680247975000,\n" +
            "                \"extra\": {\n" +
            "                    \"info\": {\n" +
            "                        \"newsId\": \"3086\",\n" +
            "                        \"track\": {\n" +
            "                            \"track_id\": \"3086\",\n" +
            "                            \"requestId\": \"89efac79-e7cb-470e-97ee-0a77be1aaa06\",\n" +
            "                            \"group\": 0,\n" +
            "                            \"groupId\": \"\",\n" +
            "                            \"recallFrom\": 49998,\n" +
            "                            \"position\": 1,\n" +
            "                            \"contentId\": \"\",\n" +
            "                            \"message_type\": 12,\n" +
            "                            \"kind\": \"web\",\n" +
            "                            \"newsId\": \"\",\n" +
            "                            \"sid\": 0,\n" +
            "                            \"source\": \"\",\n" +
            "                            \"category\": \"\",\n" +
            "                            \"push_time\": 1680161575000,\n" +
            "                            \"newsType\": 0,\n" +
            "                            \"contentSource\": \"\",\n" +
            "                            \"publishTime\": 0,\n" +
            "                            \"newsLanguage\": \"\",\n" +
            "                            \"responseTime\": 1680161575,\n" +
            "                            \"breaking\": 0,\n" +
            "                            \"extra\": \"\"\n" +
            "                        }\n" +
            "                    }\n" +
            "                }\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}\n";

    /**
     * Starts with a space before the opening brace, which JSON parsing accepts as leading
     * whitespace. In the link, the inner address is percent-encoded so that its own slashes, '#',
     * '?' and '=' characters stay inside the single url query parameter of the outer address. Most
     * track fields are empty strings or zeros, and task, track_id and newsId all carry the same
     * id. The trailing newline after the closing brace is also only whitespace.
     */
    String PUSH_MSG_JSON_MACHINE = " {\n" +
            "                \"task\": \"3086\",\n" +
            "                \"messageType\": 0,\n" +
            "                \"style\": 1,\n" +
            "                \"title\": \"[\uD83D\uDE01Hot List！]\",\n" +
            "                \"content\": \"Zoom introduces latest feature aimed at Late-Comers\",\n" +
            "                \"icon\": \"\",\n" +
            "                \"bigImg\": \"https://cdn.pictures.example/office/image/467ee1c41dd1d6036de8e60acd8076e7.jpg?x-oss-process=style/push_big_webp_639_360\",\n" +
            "                \"smallImg\": \"https://cdn.pictures.example/office/image/467ee1c41dd1d6036de8e60acd8076e7.jpg?x-oss-process=style/push_small_webp_426_240\",\n" +
            "                \"color\": \"\",\n" +
            "                \"link\": \"office://com.prilaria.pdf.filereader/browser?url=https%3A%2F%2Fcdn.articles.example%2Fstatic%2Foffice%2Findex.html%23%2Farticle%3Fid%3D3086\",\n" +
            "                \"sound\": 0,\n" +
            "                \"pushTime\": 1680161575000,\n" +
            "                \"expireTime\": 1680247975000,\n" +
            "                \"extra\": {\n" +
            "                    \"info\": {\n" +
            "                        \"newsId\": \"3086\",\n" +
            "                        \"track\": {\n" +
            "                            \"track_id\": \"3086\",\n" +
            "                            \"requestId\": \"89efac79-e7cb-470e-97ee-0a77be1aaa06\",\n" +
            "                            \"group\": 0,\n" +
            "                            \"groupId\": \"\",\n" +
            "                            \"recallFrom\": 49998,\n" +
            "                            \"position\": 1,\n" +
            "                            \"contentId\": \"\",\n" +
            "                            \"message_type\": 12,\n" +
            "                            \"kind\": \"web\",\n" +
            "                            \"newsId\": \"\",\n" +
            "                            \"sid\": 0,\n" +
            "                            \"source\": \"\",\n" +
            "                            \"category\": \"\",\n" +
            "                            \"push_time\": 1680161575000,\n" +
            "                            \"newsType\": 0,\n" +
            "                            \"contentSource\": \"\",\n" +
            "                            \"publishTime\": 0,\n" +
            "                            \"newsLanguage\": \"\",\n" +
            "                            \"responseTime\": 1680161575,\n" +
            "                            \"breaking\": 0,\n" +
            "                            \"extra\": \"\"\n" +
            "                        }\n" +
            "                    }\n" +
            "                }\n" +
            "            }\n";

    /**
     * Differs from the machine sample by adding imgCount, setting sound to 1, filling contentId
     * and both newsId fields with the same id, and giving the link an activityId parameter and an
     * inner address with its own percent-encoded query. The task and track_id values have nineteen
     * digits, which is too many for a Java int. They are quoted, so they stay strings. The expiry
     * again follows the push by exactly one day: 1680248831000 minus 1680162431000 is 86400000.
     * The image links use plain http, unlike the https links in the machine sample.
     */
    String PUSH_MSG_JSON_MANUAL = " {\n" +
            "                \"task\": \"8693253117831468399\",\n" +
            "                \"messageType\": 0,\n" +
            "                \"style\": 1,\n" +
            "                \"imgCount\": 1,\n" +
            "                \"title\": \"7 Early Imaginings of Artificial Intelligence\",\n" +
            "                \"content\": \"7 Early Imaginings of Artificial Intelligence\",\n" +
            "                \"icon\": \"\",\n" +
            "                \"bigImg\": \"http://cdn.pictures.example/liteapp/fcmassets/96430224debe27846f0106d4f2da8753.jpeg?x-oss-process=style/big_webp_615_300\",\n" +
            "                \"smallImg\": \"http://cdn.pictures.example/liteapp/fcmassets/b20730d2f1bb3676c19760e7bf6b76b3.jpeg?x-oss-process=style/small_webp_244_160\",\n" +
            "                \"color\": \"\",\n" +
            "                \"link\": \"office://com.prilaria.pdf.filereader/browser?activityId=23032709234421112&url=https%3A%2F%2Fcdn.articles.example%2Fstatic%2Foffice%2Findex.html%3FfeedFrom%3D255%26from%3D12%23%2Farticle%3Fid%3D3061\",\n" +
            "                \"sound\": 1,\n" +
            "                \"pushTime\": 1680162431000,\n" +
            "                \"expireTime\": 1680248831000,\n" +
            "                \"extra\": {\n" +
            "                    \"info\": {\n" +
            "                        \"newsId\": \"23032709234421112\",\n" +
            "                        \"track\": {\n" +
            "                            \"track_id\": \"8693253117831468399\",\n" +
            "                            \"requestId\": \"1778b95b-2a10-4e10-8033-509e004f0a4a\",\n" +
            "                            \"group\": 0,\n" +
            "                            \"groupId\": \"\",\n" +
            "                            \"recallFrom\": 40001,\n" +
            "                            \"position\": 1,\n" +
            "                            \"contentId\": \"23032709234421112\",\n" +
            "                            \"message_type\": 12,\n" +
            "                            \"kind\": \"web\",\n" +
            "                            \"newsId\": \"23032709234421112\",\n" +
            "                            \"sid\": 0,\n" +
            "                            \"source\": \"\",\n" +
            "                            \"category\": \"\",\n" +
            "                            \"push_time\": 1680162431000,\n" +
            "                            \"newsType\": 0,\n" +
            "                            \"contentSource\": \"\",\n" +
            "                            \"publishTime\": 0,\n" +
            "                            \"newsLanguage\": \"\",\n" +
            "                            \"responseTime\": 1680168054,\n" +
            "                            \"breaking\": 0,\n" +
            "                            \"extra\": \"\"\n" +
            "                        }\n" +
            "                    }\n" +
            "                }\n" +
            "            }";
}
