// Plug-in list read by cordova.js: the app's plug-ins are native only (res/xml/config.xml), no JS modules.
cordova.define('cordova/plugin_list', function (require, exports, module) {
    module.exports = [];
    module.exports.metadata = {};
});
