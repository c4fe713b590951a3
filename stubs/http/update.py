# Version check and the APK it offers (MainActivity.initGetVersion, AppUpgradeService / DownloadUtils).
import base64 as _base64

UPDATE = load('update.json')


@route('/portal_app/portal_app/App.getVersion.action')
def get_version(req):
    return reply(UPDATE['version'])


@route('/cfw/app/latest.apk')
def latest_apk(req):
    return 200, 'application/vnd.android.package-archive', _base64.b64decode(UPDATE['apk_base64'])
