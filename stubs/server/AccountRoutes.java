package server;

/**
 * Account paths: deleting one's own account.
 */
class AccountRoutes {

    static void register(AppServer server) {
        server.route("user/account-del", request -> {
            server.users.remove(request.requireUser());
            return "账号已注销";
        });
    }
}
